// Plain stand-in for Nordic's DFU library (not served). The update itself runs in the watch's
// bootloader, which can't be reached here: a started update reports that it could not be done.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DfuServiceInitiator {

    public static final int ERROR_FILE_NOT_FOUND = 4097;
    public static final int ERROR_DEVICE_NOT_BONDED = 4110;
    public static final int ERROR_TYPE_OTHER = 0;

    private static final List<DfuProgressListener> LISTENERS = new ArrayList<>();
    private final String address;
    private String zipPath;

    public DfuServiceInitiator(String deviceAddress) {
        this.address = deviceAddress;
    }

    public static void registerProgressListener(DfuProgressListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregisterProgressListener(DfuProgressListener listener) {
        LISTENERS.remove(listener);
    }

    public DfuServiceInitiator setZip(String path) {
        zipPath = path;
        return this;
    }

    public void start(Context context) {
        final boolean found = zipPath != null && new File(zipPath).isFile();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (DfuProgressListener listener : new ArrayList<>(LISTENERS)) {
                    listener.onDfuProcessStarting(address);
                    if (found) {
                        listener.onError(address, ERROR_DEVICE_NOT_BONDED, ERROR_TYPE_OTHER, "no DFU bootloader can be reached");
                    } else {
                        listener.onError(address, ERROR_FILE_NOT_FOUND, ERROR_TYPE_OTHER, "no firmware file at " + zipPath);
                    }
                }
            }
        });
    }
}

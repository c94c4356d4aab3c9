/*
 * Wraps RxPermissions: requestPermissions asks for all the permissions at once and maps the single
 * combined answer to one of three listener calls. isLocServiceEnable checks separately whether the
 * location providers are switched on.
 */
package com.zallelin.jclifexd.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Asks for runtime permissions and tells the listener the answer: granted, refused, or refused for
 * good (the system won't ask again).
 */
public class PermissionsUtil {

    public interface PermissionListener {
        void granted(String permission);

        void disallow(String permission);

        void NeverAskAgain();
    }

    /**
     * The activity must be a FragmentActivity or the cast throws ClassCastException; the
     * subscription returned here is not kept.
     */
    public static void requestPermissions(Activity activity, final PermissionListener listener, String... permissions) {
        new RxPermissions((FragmentActivity) activity).requestEachCombined(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                // A null listener still lets the request run; its answer is only dropped.
                if (listener == null) {
                    return;
                }
                if (permission.granted) {
                    listener.granted(permission.name);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    listener.disallow(permission.name);
                } else {
                    listener.NeverAskAgain();
                }
            }
        });
    }

    /** Whether the phone's location service is on. */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location counts as on; no LocationManager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

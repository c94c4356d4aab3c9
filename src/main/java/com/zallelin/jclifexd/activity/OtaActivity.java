/*
 * Runs a firmware update on the watch with Nordic's DFU library, using the zip path and version
 * from the launching intent and the address stored under "ADDRESS_02". onCreate registers the
 * progress listener, copies the address to "KEY_DFU_ADDRESS_02" and starts DfuService; the
 * listener shows the percent and, on completion or error, clears that key, posts the outcome on
 * RxBus and closes. Back is disabled for the whole run, and onDestroy unregisters the listener.
 */
package com.zallelin.jclifexd.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.DfuService;
import com.zallelin.jclifexd.utils.DfuUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * A firmware update of the watch: the file "zallelin.dfu.extra.EXTRA_FILE_PATH" goes to the
 * watch's bootloader, with its progress shown. The success and the failure are posted on RxBus for
 * the main screen, which reconnects after a success (ACTION_OTA_START asks the main screen to
 * begin an update, so this screen doesn't post it).
 */
public class OtaActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota);
        // Back is blocked so the screen can't be left while the update runs; only the listener's
        // finish() closes it.
        setHiddenBack(true);
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.Firmware_Update);
        String version = getIntent().getStringExtra(DfuUtil.EXTRA_VERSION);
        ((TextView) findViewById(R.id.tv_ota_version)).setText(version == null ? "" : version);
        progressBar = findViewById(R.id.progressbar_ota);
        progressText = findViewById(R.id.tv_ota_progress);
        // The address is copied to KEY_DFU_ADDRESS_02 and cleared on both completion and error, so
        // the key holds an address while an update is running.
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS_02", address);
        // Registered before the service starts so no early progress event is missed.
        DfuServiceListenerHelper.registerProgressListener(this, listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later require a notification channel for the service's notification.
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
        // The library takes the watch address and the zip path from the intent; DfuService runs
        // the transfer.
        new DfuServiceInitiator(address).setZip(getIntent().getStringExtra(DfuUtil.EXTRA_FILE_PATH)).start(this, DfuService.class);
        progressText.setText(R.string.Downloading_the_new_firmware);
    }

    @Override
    protected void onDestroy() {
        DfuServiceListenerHelper.unregisterProgressListener(this, listener);
        super.onDestroy();
    }

    /**
     * Wrapped as BleData, the action reaches onAction in every live BaseActivity through
     * onBleData's fall-through branch.
     */
    private void post(String action) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        RxBus.getInstance().post(bleData);
    }

    private final DfuProgressListener listener = new DfuProgressListenerAdapter() {

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // The library reports 0 to 100, shown both on the bar and as text.
            progressBar.setProgress(percent);
            progressText.setText(percent + "%");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS_02", "");
            showToast(getString(R.string.Update_success));
            post(ACTION_OTA_SUCCESS);
            finish();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS_02", "");
            showToast(getString(R.string.Updated_failed));
            post(ACTION_OTA_FAILED);
            finish();
        }
    };
}

package com.zallelin.jclifexd.utils;

import android.app.Activity;

import com.zallelin.jclifexd.activity.OtaActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The service that sends a firmware file to the watch's bootloader (Nordic's DFU); its
 * notification opens the update screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return OtaActivity.class;
    }
}

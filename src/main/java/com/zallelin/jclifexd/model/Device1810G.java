/*
 * 1810 variant that shares Device1810's device number, filter name, drawable and Notifier1810. It
 * differs in its update number "1810g" and its own health fragment id 9. SOS and GPS update are
 * off, and resources update through ResUpdateActivity.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1810G extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810G =9;
    public Device1810G() {
        this.deviceNo = device_1810;
        this.filterName = "1810";
        this.connectDrawableId = R.drawable.binddevice_connected_1810;
        this.updateNo = "1810g";
        this.hrvLength=15;
        this.activityLength=24;
        this.notifierType = new Notifier1810();
        this.FRAGMENT_HEALTH=FRAGMENT_HEALTH1810G;
    }

    @Override
    public Class toResActivity() {
        return ResUpdateActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public boolean needSos() {
        return false;
    }

}

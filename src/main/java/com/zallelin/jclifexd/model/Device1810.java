/*
 * Base 1810 profile with Notifier1810, update number "1810_02X" and SOS off. It declares health
 * fragment id 6, which Device166806x, Device181003 and Device1810xa assign to themselves. This
 * constructor does not assign that id, so a Device1810 keeps the FRAGMENT_HEALTH that
 * ZallelinDevice initialises.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1810 extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1810 =6;
    public Device1810() {
        this.deviceNo = device_1810;
        this.filterName = "1810";
        this.connectDrawableId = R.drawable.binddevice_connected_1810;
        this.updateNo = "1810_02X";
        this.hrvLength=15;
        this.activityLength=24;
        this.notifierType = new Notifier1810();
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

/*
 * Profile for the 1810_03 device number, with its own filter name and update number "1810-03". It
 * shares the 1810 drawable, Notifier1810 and health fragment id 6. SOS and GPS update are off, and
 * resource updates use ResUpdateActivity.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device181003 extends ZallelinDevice {
    public Device181003() {
        this.deviceNo = device_1810_03;
        this.filterName = "klikklog";
        this.connectDrawableId = R.drawable.binddevice_connected_1810;
        this.updateNo = "1810-03";
        this.hrvLength=15;
        this.activityLength=24;
        this.notifierType = new Notifier1810();
        this.FRAGMENT_HEALTH=Device1810.FRAGMENT_HEALTH1810;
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

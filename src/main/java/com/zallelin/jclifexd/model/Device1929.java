/*
 * Profile for the 1929 device number built on the 1790 settings: hrvLength 17, activityLength 22,
 * Notifier1790, the 1790 drawable and health fragment id 7. Resource updates go through
 * ResUpdateDoubleByteActivity, and GPS update is off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateDoubleByteActivity;

public class Device1929 extends ZallelinDevice {

    public Device1929() {
        this.deviceNo = device_1929;
        this.filterName = "1929";
        this.connectDrawableId = R.drawable.binddevice_connected_1790;
        this.updateNo = "1929";
        this.hrvLength=17;
        this.activityLength=22;
        this.notifierType = new Notifier1790();
        this.FRAGMENT_HEALTH=Device1790.FRAGMENT_HEALTH1790;
    }

    @Override
    public Class toResActivity() {
        return ResUpdateDoubleByteActivity.class;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }
}

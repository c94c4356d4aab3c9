/*
 * Profile on the 1751 device number, with filter "venucia", its own drawable and Notifier1755. It
 * is the only profile here that enables GPS update, brightness change and watch style change
 * together. SOS is off, and resources update through ResUpdateDoubleByteActivity, not
 * ResUpdateActivity.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateDoubleByteActivity;

public class Device1860 extends ZallelinDevice {

	public Device1860() {
		this.deviceNo = device_1751;
		this.filterName = "venucia";
		this.connectDrawableId = R.drawable.device_1860;
		this.updateNo = "1860";
		this.hrvLength=15;
		this.activityLength=24;
		this.notifierType = new Notifier1755();
	}

	@Override
	public Class toResActivity() {
		return ResUpdateDoubleByteActivity.class;
	}

	@Override
	public boolean isNeedGpsUpdate() {
		return true;
	}
    @Override
    public boolean needChangeBrightless() {
        return true;
    }

    @Override
    public boolean needChangeWatchStyle() {
        return true;
    }
    @Override
    public boolean needSos() {
        return false;
    }
}

/*
 * Matches Device1860 in notifier, brightness and watch style switches, SOS off and double-byte
 * resource updates. It differs by filtering on "1838", using the generic connected drawable,
 * updating as "1860x" and leaving GPS update off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateDoubleByteActivity;

public class Device1860x extends ZallelinDevice {

	public Device1860x() {
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.binddevice_connected;
		this.updateNo = "1860x";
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
		return false;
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

/*
 * Profile for the 1755 device number, with Notifier1755 and ResUpdateActivity. Its overrides turn
 * on GPS update, brightness change and device language setting. FRAGMENT_HEALTH is left as
 * ZallelinDevice sets it.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1755 extends ZallelinDevice {

	public Device1755() {
		this.deviceNo = device_1755;
		this.filterName = "1755";
		this.connectDrawableId = R.drawable.binddevice_connected;
		this.updateNo = "1755-01";
		this.hrvLength=15;
		this.activityLength=24;
		this.notifierType = new Notifier1755();
	}

	@Override
	public Class toResActivity() {
		return ResUpdateActivity.class;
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
	public boolean needSetDeviceLanguage() {
		return true;
	}
}

/*
 * Profile for the 1751 device number, with filter name "venucia" and Notifier1755. It assigns no
 * FRAGMENT_HEALTH, so whatever ZallelinDevice initialises stays in effect. Resource updates use
 * ResUpdateActivity, and GPS update is off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1751 extends ZallelinDevice {

	public Device1751() {
		this.deviceNo = device_1751;
		this.filterName = "venucia";
		this.connectDrawableId = R.drawable.binddevice_connected;
		this.updateNo = "1751a";
		this.hrvLength = 15;
		this.activityLength = 24;
		this.notifierType = new Notifier1755();

	}

	@Override
	public Class toResActivity() {
		return ResUpdateActivity.class;
	}

	@Override
	public boolean isNeedGpsUpdate() {
		return false;
	}

}

/*
 * Profile on the 1751 device number that filters on "1838", uses Notifier1755 and updates as
 * "1939". Resources update via ResUpdateActivity, and GPS update is off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1939 extends ZallelinDevice {

	public Device1939() {
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.binddevice_connected;
		this.updateNo = "1939";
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
		return false;
	}

}

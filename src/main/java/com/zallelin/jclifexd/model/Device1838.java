/*
 * Profile that shares the 1751 device number and Notifier1755 but filters on "1838" and turns GPS
 * update on. Resources update via ResUpdateActivity, and no health fragment is assigned.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1838 extends ZallelinDevice {

	public Device1838() {
		this.deviceNo = device_1751;
		this.filterName = "1838";
		this.connectDrawableId = R.drawable.binddevice_connected;
		this.updateNo = "1838";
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

}

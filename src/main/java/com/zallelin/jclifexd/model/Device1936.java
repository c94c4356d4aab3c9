/*
 * Profile for the 1936 device number, using Notifier1755 and filter name "1916", which is not the
 * same as its update number "1936". It declares health fragment id 8 and returns a body icon
 * selector as its home icon. GPS update is off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1755;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1936 extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1936 =8;
	public Device1936() {
		this.deviceNo = device_1936;
		this.filterName = "1916";
		this.connectDrawableId = R.drawable.binddevice_connected_1936;
		this.updateNo = "1936";
		this.hrvLength=15;
		this.activityLength=24;
		this.notifierType = new Notifier1755();
		this.FRAGMENT_HEALTH=FRAGMENT_HEALTH1936;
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
	public int getHomeIconId() {
		return R.drawable.body_icon_selector;
	}


}

/*
 * Profile for the 1790 device. It differs from the 15/24 profiles with hrvLength 17,
 * activityLength 22 and Notifier1790. It declares health fragment id 7, which Device1929 also
 * assigns to itself, and it overrides the home icon.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1790 extends ZallelinDevice {
	public static final int FRAGMENT_HEALTH1790 =7;
	public Device1790() {
		this.deviceNo = device_1790;
		this.filterName = "1790";
		this.connectDrawableId = R.drawable.binddevice_connected_1790;
		this.updateNo = "1790";
		this.hrvLength=17;
		this.activityLength=22;
		this.notifierType = new Notifier1790();
		this.FRAGMENT_HEALTH=FRAGMENT_HEALTH1790;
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
		return R.drawable.more_checked;
	}
}

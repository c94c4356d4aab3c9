/*
 * Device profile that reuses the 1810 settings: the device number, filter name, drawable,
 * Notifier1810 and the 1810 health fragment id. Only its update number differs. Resource updates
 * go through ResUpdateActivity, and GPS update is turned off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device166806x extends ZallelinDevice {

	public Device166806x() {
		this.deviceNo = device_1810;
		this.filterName = "1810";
		this.connectDrawableId = R.drawable.binddevice_connected_1810;
		this.updateNo = "1668-02";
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

}

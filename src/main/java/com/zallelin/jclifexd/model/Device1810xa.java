/*
 * 1810 variant that matches Device1810 in device number, filter, drawable and notifier. It differs
 * in update number "1810-02xa" and in assigning health fragment id 6 explicitly. SOS and GPS
 * update are off.
 */
package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.Notifier1810;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ResUpdateActivity;

public class Device1810xa extends ZallelinDevice {

	public Device1810xa() {
		this.deviceNo = device_1810;
		this.filterName = "1810";
		this.connectDrawableId = R.drawable.binddevice_connected_1810;
		this.updateNo = "1810-02xa";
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
    @Override
    public boolean needSos() {
        return false;
    }

}

/*
 * A SendData payload carrying one long device id for SingleDealData.sendData.
 */
package com.zallelin.blesdk.model;

public class DeviceID extends SendData {

    private long deviceID;

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }
}

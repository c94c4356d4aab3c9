/*
 * A SendData payload carrying one int, motValue, for SingleDealData.sendData.
 */
package com.zallelin.blesdk.model;

public class MotSign extends SendData {

    private int motValue;

    public int getMotValue() {
        return motValue;
    }

    public void setMotValue(int motValue) {
        this.motValue = motValue;
    }
}

/*
 * A SendData payload holding one flag, hrvState, for SingleDealData.sendData.
 */
package com.zallelin.blesdk.model;

public class ControlHRV extends SendData {

    private boolean hrvState;

    public boolean isHrvState() {
        return hrvState;
    }

    public void setHrvState(boolean hrvState) {
        this.hrvState = hrvState;
    }
}

/*
 * A SendData payload holding one on/off flag, stepState, for SingleDealData.sendData.
 */
package com.zallelin.blesdk.model;

public class StepModel extends SendData {

    private boolean stepState;

    public boolean isStepState() {
        return stepState;
    }

    public void setStepState(boolean stepState) {
        this.stepState = stepState;
    }
}

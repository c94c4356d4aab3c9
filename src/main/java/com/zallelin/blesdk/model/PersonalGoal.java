/*
 * A SendData payload holding one int, stepGoal, for SingleDealData.sendData.
 */
package com.zallelin.blesdk.model;

public class PersonalGoal extends SendData {

    private int stepGoal;

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}

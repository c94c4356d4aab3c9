/*
 * Carries five boolean flags, a base heart rate and a brightness level as a SendData payload for
 * SingleDealData.sendData. Each field is stored as given and read back unchanged, with no range
 * check.
 */
package com.zallelin.blesdk.model;

public class DeviceBaseParameter extends SendData {

    private boolean distanceUnit;
    private boolean showHour;
    private boolean rainHandEnable;
    private boolean handleState;
    private boolean screenState;
    private int baseHeart;
    /**
     * ResolveUtil.getDeviceInfo reads a brightness back from a 0x04 reply less the 0x80 it is sent
     * with. A byte of 0x83 gives 3, and any byte below 0x80 gives 0.
     */
    private int brightnessLevel;

    public boolean isDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(boolean distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public boolean isShowHour() {
        return showHour;
    }

    public void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    public boolean isRainHandEnable() {
        return rainHandEnable;
    }

    public void setRainHandEnable(boolean rainHandEnable) {
        this.rainHandEnable = rainHandEnable;
    }

    public boolean isHandleState() {
        return handleState;
    }

    public void setHandleState(boolean handleState) {
        this.handleState = handleState;
    }

    public boolean isScreenState() {
        return screenState;
    }

    public void setScreenState(boolean screenState) {
        this.screenState = screenState;
    }

    public int getBaseHeart() {
        return baseHeart;
    }

    public void setBaseHeart(int baseHeart) {
        this.baseHeart = baseHeart;
    }

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }
}

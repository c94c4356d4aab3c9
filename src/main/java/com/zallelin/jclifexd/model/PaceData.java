package com.zallelin.jclifexd.model;

/**
 * The pace of one km of an exercise, and whether that km was finished.
 */
public class PaceData {

    private long pace;
    private long time;
    private boolean distanceFinish;

    public long getPace() {
        return pace;
    }

    public void setPace(long pace) {
        this.pace = pace;
    }

    public void setPace(float pace) {
        this.pace = (long) pace;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDistanceFinish() {
        return distanceFinish;
    }

    public void setDistanceFinish(boolean distanceFinish) {
        this.distanceFinish = distanceFinish;
    }
}

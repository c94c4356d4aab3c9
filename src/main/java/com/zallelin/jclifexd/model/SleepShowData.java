/*
 * Holds one night of sleep for display: a date string, the deep, light and awake times, their
 * total, and an integer quality level. totalTime is stored as given and is never derived from the
 * other three here, so the code that fills this object decides how the four values relate.
 */
package com.zallelin.jclifexd.model;

/**
 * The sleep of one night: minutes of each level and its quality.
 */
public class SleepShowData {

    private String date;
    private float deepTime;
    private float lightTime;
    private float awakeTime;
    private float totalTime;
    private int sleepLevel;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(float deepTime) {
        this.deepTime = deepTime;
    }

    public float getLightTime() {
        return lightTime;
    }

    public void setLightTime(float lightTime) {
        this.lightTime = lightTime;
    }

    public float getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(float awakeTime) {
        this.awakeTime = awakeTime;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public int getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(int sleepLevel) {
        this.sleepLevel = sleepLevel;
    }
}

/*
 * Holds one run record from a reply: the day as text, the distance as a double, and heart rate,
 * pace and stride as whole numbers. No field is checked or converted here, so the units are
 * whatever the producer used.
 */
package com.zallelin.jclifexd.model;

/**
 * One record of a run.
 */
public class RecordData {

    private String day;
    private double distance;
    private int heartRate;
    private int pace;
    private int stride;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }
}

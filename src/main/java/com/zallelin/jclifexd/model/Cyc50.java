/*
 * Holds one day's figures: a day label, a distance and an active time. getDay returns an empty
 * string instead of null, and the numeric fields default to 0.
 */
package com.zallelin.jclifexd.model;

public class Cyc50 {

    private String day;
    private double distance;
    private int activeTime;

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day == null ? "" : day;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getActiveTime() {
        return activeTime;
    }

}

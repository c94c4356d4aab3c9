/*
 * Holds an on/off flag, a start and end hour and minute, a week value, an interval and a least
 * step count. It is a SendData payload for SingleDealData.sendData. ResolveUtil.getActivityAlarm
 * reads a 0x26 reply with start, end, week, interval and least steps. That reply has four BCD time
 * bytes and a week byte, then interval and least steps as one unsigned byte each, 0..255.
 */
package com.zallelin.blesdk.model;

public class SportPeriod extends SendData {

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * A week byte reads bit 0 first in ResolveUtil.getByteString, so 3 shows as "1-1-0-0-0-0-0-0".
     */
    private int week;
    private int intervalTime;
    private int leastStep;
    private boolean enable;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getLeastStep() {
        return leastStep;
    }

    public void setLeastStep(int leastStep) {
        this.leastStep = leastStep;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

/*
 * Holds one alarm as a SendData payload for SingleDealData.sendData: its number, an on/off flag,
 * type, hour, minute, week and text. Being Serializable, a whole alarm can be written and read
 * with Java serialization.
 */
package com.zallelin.blesdk.model;

import java.io.Serializable;

public class Clock extends SendData implements Serializable {

    private int number;
    private boolean enable;
    private int type;
    private int hour;
    private int minute;
    private int week;
    /**
     * Starts as an empty string, so an alarm whose text was never set gives "" rather than null;
     * setContent can still store null.
     */
    private String content = "";

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

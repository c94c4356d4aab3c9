/*
 * Plain holder for a schedule: an open value, a start and end hour and minute, a week value and a
 * time. It is a SendData payload for SingleDealData.sendData. Each field is stored as given and
 * read back unchanged, with no range check.
 */
package com.zallelin.blesdk.model;

public class AutomicHeart extends SendData {

    private int open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * ResolveUtil.getByteString shows a week byte bit 0 first, e.g. 5 as "1-0-1-0-0-0-0-0".
     */
    private int week;
    private int time;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

package com.zallelin.jclifexd.model;

/**
 * One stretch of sleep at one level: when it begins and ends, how many cells it lasts, and the
 * colour it is drawn in.
 */
public class Sleepfordata {

    private int index;
    private String begintime;
    private String endtime;
    private int count;
    private int color;

    public Sleepfordata() {
    }

    public Sleepfordata(int count, int color) {
        this.count = count;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

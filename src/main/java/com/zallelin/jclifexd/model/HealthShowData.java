package com.zallelin.jclifexd.model;

/**
 * One row of a health history list: its time, what it shows, and the range of the values.
 */
public class HealthShowData {

    private String time;
    private String content;
    private int maxValue;
    private int minValue;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}

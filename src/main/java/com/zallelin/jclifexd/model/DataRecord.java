/*
 * Summary record made of a start label, a day count, mileage, duration, half-marathon and marathon
 * counts, and a Grade. Only getStart replaces null, with an empty string. getGrade returns null
 * until setGrade is called, and numeric fields default to 0.
 */
package com.zallelin.jclifexd.model;

public class DataRecord {

    private String start;
    private int days;
    private double mileage;
    /**
     * duration is a float while mileage is a double, so storing a double duration needs an
     * explicit cast and loses precision.
     */
    private float duration;
    private int halfMarathon;
    private int marathon;
    private Grade grade;

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDays() {
        return days;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getMileage() {
        return mileage;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void setHalfMarathon(int halfMarathon) {
        this.halfMarathon = halfMarathon;
    }

    public int getHalfMarathon() {
        return this.halfMarathon;
    }

    public void setMarathon(int marathon) {
        this.marathon = marathon;
    }

    public int getMarathon() {
        return this.marathon;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Grade getGrade() {
        return grade;
    }
}

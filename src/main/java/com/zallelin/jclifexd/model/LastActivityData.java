/*
 * A greenDAO entity holding one summary row per device address: date, step, cal, distance,
 * activityTime and exerciseTime, all as strings. The unique index on address alone permits a
 * single row per address, so storing a newer summary means updating or replacing the existing row
 * rather than adding another.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Unlike the other entities here, the key is address only, with no date or time.
 */
@Entity(indexes = {@Index(value = "address", unique = true)})
public class LastActivityData {

    @Id(autoincrement = true)
    private Long id;
    private String address;
    private String date;
    // Counts are kept as text; nothing here parses them, so callers must convert them before any
    // arithmetic.
    private String step;
    private String cal;
    private String distance;
    private String activityTime;
    private String exerciseTime;

    public LastActivityData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStep() {
        return this.step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCal() {
        return this.cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getActivityTime() {
        return this.activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getExerciseTime() {
        return this.exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }
}

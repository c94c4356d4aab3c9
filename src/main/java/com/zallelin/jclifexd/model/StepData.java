/*
 * Stores step activity for one device address and date as a greenDAO row. It holds steps,
 * distance, calories, goal, exercise time, a time and a display label, all as Strings. The
 * database assigns the id on insert. The unique index keeps one row for each address and date, so
 * refreshing that data means updating or replacing the row rather than inserting another.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A second insert with the same address and date fails with a SQLite constraint error. The other
 * columns, time included, play no part in uniqueness.
 */
@Entity(indexes = {@Index(value = "address, date", unique = true)})
public class StepData {

    @Id(autoincrement = true)
    private Long id;
    private String address;
    private String date;
    private String time;
    private String step;
    private String distance;
    private String cal;
    private String goal;
    private String exerciseTime;
    private String showLabel;

    public StepData() {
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

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStep() {
        return this.step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCal() {
        return this.cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getGoal() {
        return this.goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getExerciseTime() {
        return this.exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getShowLabel() {
        return this.showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }
}

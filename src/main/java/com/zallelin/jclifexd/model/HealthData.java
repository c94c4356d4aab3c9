/*
 * A greenDAO entity holding one row of health readings from a device: heart rate, hrv, high and
 * low blood pressure, pressure, and blood, breath and mood values, all ints, plus a time string
 * and a long fileName. The unique index on address and time permits one row per device per time.
 * The readings are primitives that default to 0, so a zero cannot be told apart from a value that
 * was never set.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Rows with the same address but different times coexist; inserting a second row with an existing
 * address and time pair violates the index.
 */
@Entity(indexes = {@Index(value = "address, time", unique = true)})
public class HealthData {

    @Id(autoincrement = true)
    private Long id;
    // Together with time, this forms the row's unique key.
    private String address;
    private String time;
    private int heartRate;
    private int hrv;
    private int highBloodPressure;
    private int lowBloodPressure;
    private int pressure;
    private int bloodValue;
    private int breathValue;
    private int moodValue;
    // Held as a long; nothing here turns it into a path.
    private long fileName;

    public HealthData() {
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

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHrv() {
        return this.hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getHighBloodPressure() {
        return this.highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return this.lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getPressure() {
        return this.pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getBloodValue() {
        return this.bloodValue;
    }

    public void setBloodValue(int bloodValue) {
        this.bloodValue = bloodValue;
    }

    public int getBreathValue() {
        return this.breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

    public int getMoodValue() {
        return this.moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public long getFileName() {
        return this.fileName;
    }

    public void setFileName(long fileName) {
        this.fileName = fileName;
    }
}

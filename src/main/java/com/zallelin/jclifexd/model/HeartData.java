/*
 * A greenDAO entity with one heart rate reading: device address, time string, the int rate and an
 * int mode. HeartHistoryPeriodFragment loads these through HeartDataDaoManager.queryDayData per
 * slot and skips rates of zero or below.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * mode is part of the unique key, so one device and time may hold one reading per mode.
 */
@Entity(indexes = {@Index(value = "address, time, mode", unique = true)})
public class HeartData {

    @Id(autoincrement = true)
    private Long id;
    private String address;
    private String time;
    private int heart;
    private int mode;

    public HeartData() {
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

    public int getHeart() {
        return this.heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

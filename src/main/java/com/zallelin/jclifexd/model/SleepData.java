/*
 * Stores one sleep reading as a greenDAO row with an id assigned on insert. Address, time and
 * dateString are all kept as Strings.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The unique index allows one row for each address and time pair. A second insert with the same
 * pair is rejected, and a different dateString does not make it distinct.
 */
@Entity(indexes = {@Index(value = "address, time", unique = true)})
public class SleepData {

    @Id(autoincrement = true)
    private Long id;
    private String address;
    private String time;
    private String dateString;

    public SleepData() {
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

    public String getDateString() {
        return this.dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}

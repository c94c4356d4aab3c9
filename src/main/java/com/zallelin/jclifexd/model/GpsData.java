/*
 * Stores a recorded GPS track as a greenDAO entity: the device address, a date, and the latitudes,
 * longitudes and path line, each kept as one string. The unique index on address and date allows
 * one row per address and date, so inserting a second row with the same pair fails unless the
 * existing row is replaced.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Uniqueness covers the pair only, so one address may hold rows for many dates.
 */
@Entity(indexes = {@Index(value = "address, date", unique = true)})
public class GpsData {

    @Id(autoincrement = true)
    private Long id;
    private String address;
    private String date;
    // Coordinates are held as text; nothing here parses them, so their format is whatever the
    // writer stored.
    private String latitudeString;
    private String longitudeString;
    private String pathLineString;

    public GpsData() {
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

    public String getLatitudeString() {
        return this.latitudeString;
    }

    public void setLatitudeString(String latitudeString) {
        this.latitudeString = latitudeString;
    }

    public String getLongitudeString() {
        return this.longitudeString;
    }

    public void setLongitudeString(String longitudeString) {
        this.longitudeString = longitudeString;
    }

    public String getPathLineString() {
        return this.pathLineString;
    }

    public void setPathLineString(String pathLineString) {
        this.pathLineString = pathLineString;
    }
}

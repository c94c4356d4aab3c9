/*
 * Stores an exercise summary with the same columns as PathRecord, but without track points and
 * with a unique index over address and mDate. The index lets the table hold at most one row for
 * each address and date pair. A second insert of the same pair fails unless the caller replaces
 * the existing row. All values except exerciseMode are Strings.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The index covers the two columns together, so rows may share an address or a date but not both.
 * SQLite unique indexes treat NULLs as distinct, so rows with a null address or mDate never clash.
 */
@Entity(indexes = {@Index(value = "address, mDate", unique = true)})
public class PathRecorderror {

    @Id(autoincrement = true)
    private Long mId;
    private String address;
    private String mDate;
    private String mDistance;
    private String mDuration;
    private String mAveragespeed;
    private String mStep;
    private String calString;
    private String heart;
    private int exerciseMode;

    public PathRecorderror() {
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMDate() {
        return this.mDate;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public String getMDistance() {
        return this.mDistance;
    }

    public void setMDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getMDuration() {
        return this.mDuration;
    }

    public void setMDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getMAveragespeed() {
        return this.mAveragespeed;
    }

    public void setMAveragespeed(String mAveragespeed) {
        this.mAveragespeed = mAveragespeed;
    }

    public String getMStep() {
        return this.mStep;
    }

    public void setMStep(String mStep) {
        this.mStep = mStep;
    }

    public String getCalString() {
        return this.calString;
    }

    public void setCalString(String calString) {
        this.calString = calString;
    }

    public String getHeart() {
        return this.heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public int getExerciseMode() {
        return this.exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }
}

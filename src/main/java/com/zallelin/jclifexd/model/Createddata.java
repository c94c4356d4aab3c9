/*
 * Serializable record of one activity: its identifiers, creator, title, times, type, address,
 * participant counts and state. Every String getter maps null to an empty string, so callers can
 * display the values directly. Numeric fields are long and default to 0. number and joinNumber
 * each have both long and int setters that write the same field.
 */
package com.zallelin.jclifexd.model;

import java.io.Serializable;

public class Createddata implements Serializable {
    long applyUid;
    long actId;
    String nickname;
    long number;
    long joinNumber;
    String detail;
    String imgUrl;
    String start;
    String end;
    String signupTime;
    String type;//活动类型展示
    String sportType;//具体运动类型
    String title;
    long availably;
    String address;
    long createrUid;
    String createrName;
    long state;

    public long getApplyUid() {
        return applyUid;
    }

    public void setApplyUid(long applyUid) {
        this.applyUid = applyUid;
    }

    /**
     * Null becomes an empty string only when read, so the field itself can still hold null.
     */
    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The overload is chosen by the argument's static type. An int argument selects setNumber(int)
     * and a long selects this one, and both assign the same field.
     */
    public void setNumber(long number) {
        this.number = number;
    }

    public void setJoinNumber(long joinNumber) {
        this.joinNumber = joinNumber;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public long getActId() {
        return this.actId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    /**
     * java.lang.String is the same type as String, so the qualified form changes nothing.
     */
    public void setEnd(java.lang.String end) {
        this.end = end;
    }

    public String getEnd() {
        return end == null ? "" : end;
    }

    public void setSignupTime(String signupTime) {
        this.signupTime = signupTime;
    }

    public String getSignupTime() {
        return signupTime == null ? "" : signupTime;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setSportType(java.lang.String sportType) {
        this.sportType = sportType;
    }

    public String getSportType() {
        return sportType == null ? "" : sportType;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setImgUrl(java.lang.String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setAvailably(long availably) {
        this.availably = availably;
    }

    public long getAvailably() {
        return this.availably;
    }

    public void setAddress(java.lang.String address) {
        this.address = address;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setCreaterUid(long createrUid) {
        this.createrUid = createrUid;
    }

    public long getCreaterUid() {
        return this.createrUid;
    }

    public void setCreaterName(java.lang.String createrName) {
        this.createrName = createrName;
    }

    public String getCreaterName() {
        return createrName == null ? "" : createrName;
    }

    /**
     * The int is widened to long on assignment and keeps its sign, so -1 is stored as -1L.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public long getNumber() {
        return number;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public long getJoinNumber() {
        return joinNumber;
    }

    /**
     * state is stored as a plain long, and no value is checked here.
     */
    public void setState(long state) {
        this.state = state;
    }

    public long getState() {
        return state;
    }
}

/*
 * Holds a ranking reply: a status code, an info text and a list of entries. Each DataBean joins a
 * user's identity and display fields with the totals the ranking shows. The list stays null until
 * setData is called, so callers can tell a missing list from an empty one.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * A ranking: one entry a user.
 */
public class RankData {

    private int msgCode;
    private String msgInfo;
    private List<DataBean> data;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry pairs a rank position with the user's totals. Distance is the only fractional
     * figure, while step, activeTime, pace and days are whole ints, so any unit conversion happens
     * where these values are produced or shown.
     */
    public static class DataBean {

        /**
         * uid is a long, wider than the int fields, so identifiers past the int range are kept
         * intact.
         */
        private long uid;
        private String nickname;
        private String avatar;
        private int rank;
        private int step;
        private double distance;
        private int activeTime;
        private int pace;
        private int days;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(int activeTime) {
            this.activeTime = activeTime;
        }

        public int getPace() {
            return pace;
        }

        public void setPace(int pace) {
            this.pace = pace;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}

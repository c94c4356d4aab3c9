/*
 * Holds a status code, an info text and a list of contact entries. Each entry has an int id, a
 * phone String and a remake String. The list stays null until setData is called.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The reply listing the SOS contacts.
 */
public class SosContact {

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
     * Entries implement Serializable, so a single contact can go wherever Java serialization is
     * required. The outer SosContact does not, so only individual entries or lists of them can
     * travel that way.
     */
    public static class DataBean implements java.io.Serializable {

        private int id;
        private String phone;
        private String remake;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }
    }
}

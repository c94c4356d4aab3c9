/*
 * Holds a reply listing the events a user created or joined: a status code, its message text, and
 * a list of Createddata entries, stored as set with no logic.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The events a user created or joined.
 */
public class Created {

    private int msgCode;
    private String msgInfo;
    private List<Createddata> data;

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

    public List<Createddata> getData() {
        return data;
    }

    public void setData(List<Createddata> data) {
        this.data = data;
    }
}

/*
 * Holds a reply listing the users who joined an event: a status code, its message text, and a list
 * of JoinUserData, stored as set.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The users who joined an event.
 */
public class JoinUserResult {

    private int msgCode;
    private String msgInfo;
    private List<JoinUserData> data;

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

    public List<JoinUserData> getData() {
        return data;
    }

    public void setData(List<JoinUserData> data) {
        this.data = data;
    }
}

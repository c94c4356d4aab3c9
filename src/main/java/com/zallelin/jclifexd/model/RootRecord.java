/*
 * Wraps a reply holding a status code, an info text and a single DataRecord payload. The payload
 * is held by reference and stays null until setData is called.
 */
package com.zallelin.jclifexd.model;

/**
 * The growth record of a user.
 */
public class RootRecord {

    private int msgCode;
    private String msgInfo;
    private DataRecord data;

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

    public DataRecord getData() {
        return data;
    }

    public void setData(DataRecord data) {
        this.data = data;
    }
}

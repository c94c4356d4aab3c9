/*
 * Holds a backend reply: a numeric code, an info text and one Data payload. The payload is held by
 * reference and stays null until setData is called, so callers check it before use.
 */
package com.zallelin.jclifexd.model;

/**
 * The state of a user in the team events.
 */
public class QueryUserStatemsg {

    private int msgCode;
    private String msgInfo;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}

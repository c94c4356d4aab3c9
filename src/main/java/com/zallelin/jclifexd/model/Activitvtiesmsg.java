/*
 * Holds a reply that carries only a status code and its message text, with no data part.
 */
package com.zallelin.jclifexd.model;

/**
 * A reply with only its code and message.
 */
public class Activitvtiesmsg {

    private int msgCode;
    private String msgInfo;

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
}

/*
 * Holds the service's reply as a numeric msgCode, a text msgInfo and an unparsed data string.
 */
package com.zallelin.jclifexd.model.gomore;

/**
 * The reply of the third-party fitness account service.
 */
public class GomoreInfo {

    private int msgCode;
    private String msgInfo;
    /**
     * msgCode reads 0 until set; data is plain text, and the caller has to parse whatever it
     * holds.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

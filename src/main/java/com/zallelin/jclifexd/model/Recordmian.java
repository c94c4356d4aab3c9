/*
 * Wraps a reply of run records: a status code, an info text and a list of RecordData entries. The
 * list is held by reference and stays null until setData is called.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The records of one kind of run.
 */
public class Recordmian {

    private int msgCode;
    private String msgInfo;
    private List<RecordData> data;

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

    public List<RecordData> getData() {
        return data;
    }

    public void setData(List<RecordData> data) {
        this.data = data;
    }
}

/*
 * Holds a reply about a PK event: a status code, its message text, and a list of Teamperformance
 * entries, kept exactly as set, with no ordering or checks applied here.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The teams of a PK event with their results.
 */
public class ActivitvtiesPK {

    private int msgCode;
    private String msgInfo;
    private List<Teamperformance> data;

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

    public List<Teamperformance> getData() {
        return data;
    }

    public void setData(List<Teamperformance> data) {
        this.data = data;
    }
}

/*
 * Holds a reply listing an event's teams: a status code, its message text, and a list of teamData
 * entries, with plain getters and setters only.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The teams of an event.
 */
public class Activitvtiesteam {

    private int msgCode;
    private String msgInfo;
    private List<teamData> data;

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

    public List<teamData> getData() {
        return data;
    }

    public void setData(List<teamData> data) {
        this.data = data;
    }
}

/*
 * Holds a reply listing team events: a status code, its message text, and a list of Activitities,
 * each carrying a url and a language on top of the Createddata fields.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The team events of a user.
 */
public class ActivitvtiesData {

    private int msgCode;
    private String msgInfo;
    private List<Activitities> data;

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

    public List<Activitities> getData() {
        return data;
    }

    public void setData(List<Activitities> data) {
        this.data = data;
    }
}

/*
 * Carries a notification as four strings, an action, a type, a title and a message text, with
 * plain getters and setters and no checks; any field left unset stays null.
 */
package com.zallelin.jclifexd.model;

/**
 * A notification to hand on to the watch, as posted on RxBus.
 */
public class NotificationData {

    private String action;
    private String type;
    private String title;
    private String msg;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package com.zallelin.blesdk.model;

/**
 * A phone notification for the watch (SET_NOTIFIER). The type the app sets (0 call, 1 SMS,
 * 255 call ended, app categories) is sent as the message type of the watch model it is meant for.
 */
public class Notifier extends SendData {

    private String info;
    private String title;
    private int type;
    private NotifierType notifierType = new Notifier1810();

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return notifierType.getMsgType(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    public NotifierType getNotifierType() {
        return notifierType;
    }

    public void setNotifierType(NotifierType notifierType) {
        this.notifierType = notifierType;
    }
}

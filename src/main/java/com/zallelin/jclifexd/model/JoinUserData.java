/*
 * One user in an event's join list: a long uid, a nickname, an avatar string and a tag, all set
 * only through setters, with no logic of their own.
 */
package com.zallelin.jclifexd.model;

/**
 * One user who joined an event.
 */
public class JoinUserData {

    private long uid;
    private String nickname;
    private String avatar;
    private String tag;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

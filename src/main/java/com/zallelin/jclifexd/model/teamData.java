/*
 * Holds one team's numeric id, its name, nickname and tag texts, and an int liveness value.
 */
package com.zallelin.jclifexd.model;

/**
 * One team of an event.
 */
public class teamData {

    /**
     * id and liveness are primitives and read 0 when unset; name, nickname and tag stay null until
     * set.
     */
    private long id;
    private String name;
    private String nickname;
    private String tag;
    private int liveness;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLiveness() {
        return liveness;
    }

    public void setLiveness(int liveness) {
        this.liveness = liveness;
    }
}

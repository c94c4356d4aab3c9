/*
 * Holds a team id, a list of activity ids and two state strings. The accessors for pkActId and
 * pkState are named getActId/setActId and getState/setState, so those calls read and write the pk
 * fields. String getters map null to an empty string. getActIds can still return null if no list
 * was set.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

public class Data {
    private long teamId;
    private long pkActId;
    private List<Integer> actIds;
    private String actState;
    private String pkState;

    public List<Integer> getActIds() {
        return actIds;
    }

    public void setActIds(List<Integer> actIds) {
        this.actIds = actIds;
    }

    public String getActState() {
        return actState == null ? "" : actState;
    }

    public void setActState(String actState) {
        this.actState = actState;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getTeamId() {
        return this.teamId;
    }

    public void setActId(long pkActId) {
        this.pkActId = pkActId;
    }

    public long getActId() {
        return this.pkActId;
    }

    public void setState(String pkState) {
        this.pkState = pkState;
    }

    public String getState() {
        return pkState == null ? "" : pkState;
    }
}

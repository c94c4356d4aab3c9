/*
 * Holds one team's result in an event. It carries the event and team ids and names, the rank,
 * average distance, duration, pace, step and stride, the fastest pace, a standard text and like
 * values. The averages and fastest pace arrive as ready-made Strings, so this class does no
 * arithmetic and callers show or parse them as given. It is Serializable, so a whole result can be
 * stored or passed with Java serialization.
 */
package com.zallelin.jclifexd.model;

import java.io.Serializable;

/**
 * The result of one team in a PK event.
 */
public class Teamperformance implements Serializable {

    /**
     * actId and teamId are longs, so identifiers past the int range fit.
     */
    private long actId;
    private String atcName;
    private long teamId;
    private String teamName;
    private int rank;
    private String avgDistance;
    private String avgDuration;
    private String avgPace;
    private String avgStep;
    private String avgStride;
    private String fastestPace;
    private String standard;
    /**
     * liked is an int count, while likedStatus is a separate int state read through isLikedStatus.
     */
    private int liked;
    private int likedStatus;

    public long getActId() {
        return actId;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public String getAtcName() {
        return atcName;
    }

    public void setAtcName(String atcName) {
        this.atcName = atcName;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAvgDistance() {
        return avgDistance;
    }

    public void setAvgDistance(String avgDistance) {
        this.avgDistance = avgDistance;
    }

    public String getAvgDuration() {
        return avgDuration;
    }

    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public String getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(String avgPace) {
        this.avgPace = avgPace;
    }

    public String getAvgStep() {
        return avgStep;
    }

    public void setAvgStep(String avgStep) {
        this.avgStep = avgStep;
    }

    public String getAvgStride() {
        return avgStride;
    }

    public void setAvgStride(String avgStride) {
        this.avgStride = avgStride;
    }

    public String getFastestPace() {
        return fastestPace;
    }

    public void setFastestPace(String fastestPace) {
        this.fastestPace = fastestPace;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    /**
     * Returns the stored int as it is. Java does not accept an int as a condition, so callers
     * compare it against a value.
     */
    public int isLikedStatus() {
        return likedStatus;
    }

    public void setLikedStatus(int likedStatus) {
        this.likedStatus = likedStatus;
    }
}

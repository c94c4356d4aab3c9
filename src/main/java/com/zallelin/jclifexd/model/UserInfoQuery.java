/*
 * A plain holder, not a greenDAO entity, for a profile exchanged with the backend, with gender as
 * a String and stature and weight as ints.
 */
package com.zallelin.jclifexd.model;

/**
 * A profile as the backend keeps it.
 */
public class UserInfoQuery {

    private String uid;
    /**
     * nikeName is the spelling the accessors use; renaming it changes every caller of getNikeName
     * and setNikeName.
     */
    private String nikeName;
    private String avatar;
    private String birthday;
    private String gender;
    /**
     * stature and weight are primitives and read 0 when never set, while the String fields stay
     * null.
     */
    private int stature;
    private int weight;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

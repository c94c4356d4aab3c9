/*
 * A greenDAO entity holding a user's profile on the phone. It keeps account strings, name,
 * birthday and icon path as text, and age, gender, hand, height, weight and two label values as
 * ints.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfo {

    /**
     * id is only the local row key, which the database assigns when it is null on insert; userId
     * is a separate value and is not linked to it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String phone;
    private String userpwd;
    private String name;
    /**
     * birthday and age are stored independently; nothing here derives one from the other, so code
     * that changes one must update the other itself.
     */
    private String birthday;
    private int age;
    /**
     * gender is an int here but a String in UserInfoQuery, so copying a profile between the two
     * needs an explicit conversion.
     */
    private int gender;
    private int hand;
    private int height;
    private int weight;
    /**
     * The two label ints are kept apart from height and weight, and no method here ties them
     * together.
     */
    private int heightLabel;
    private int weightLabel;
    private String iconPath;

    /**
     * greenDAO needs this no-argument constructor; after it every int field reads 0 until set, so
     * a zero height cannot be told from a missing one.
     */
    public UserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpwd() {
        return this.userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHand() {
        return this.hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeightLabel() {
        return this.heightLabel;
    }

    public void setHeightLabel(int heightLabel) {
        this.heightLabel = heightLabel;
    }

    public int getWeightLabel() {
        return this.weightLabel;
    }

    public void setWeightLabel(int weightLabel) {
        this.weightLabel = weightLabel;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}

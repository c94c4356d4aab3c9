/*
 * Holds sex, age, height, weight and step length as a SendData payload for
 * SingleDealData.sendData. ResolveUtil.getUserInfo reads those five back from bytes 1..5 of a 0x42
 * reply, as one unsigned byte each, 0..255.
 */
package com.zallelin.blesdk.model;

public class SetPersonalInfo extends SendData {

    private int sex;
    private int age;
    private int height;
    private int weight;
    private int stepLength;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Zero or a negative value counts as unset. For example, a height of 170 gives 170 × 0.415 =
     * 70.55, which rounds to 71.
     */
    public int getStepLength() {
        // Unset, the step length follows from the height (about 41.5 % of it).
        return stepLength > 0 ? stepLength : Math.round(height * 0.415f);
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }
}

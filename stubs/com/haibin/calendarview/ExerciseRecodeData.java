// Stand-in for the CalendarView library (a customised fork, not served): what a day of the
// exercise calendar shows: steps, sleep, heart rate, exercise and ECG.
package com.haibin.calendarview;

public class ExerciseRecodeData {

    private String stepValues;
    private String sleepValues;
    private int stepStatus;
    private int sleepStatus;
    private int heartStatus;
    private int totalHrValue;
    private int countHeartValue;
    private int exercise;
    private int exerciseMode = -1;
    private int ecg;

    public String getStepValues() {
        return stepValues;
    }

    public void setStepValues(String stepValues) {
        this.stepValues = stepValues;
    }

    public String getSleepValues() {
        return sleepValues;
    }

    public void setSleepValues(String sleepValues) {
        this.sleepValues = sleepValues;
    }

    public int getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(int stepStatus) {
        this.stepStatus = stepStatus;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public int getHeartStatus() {
        return heartStatus;
    }

    public void setHeartStatus(int heartStatus) {
        this.heartStatus = heartStatus;
    }

    public int getTotalHrValue() {
        return totalHrValue;
    }

    public void setTotalHrValue(int totalHrValue) {
        this.totalHrValue = totalHrValue;
    }

    public int getCountHeartValue() {
        return countHeartValue;
    }

    public void setCountHeartValue(int countHeartValue) {
        this.countHeartValue = countHeartValue;
    }

    public int getExercise() {
        return exercise;
    }

    public void setExercise(int exercise) {
        this.exercise = exercise;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public int getEcg() {
        return ecg;
    }

    public void setEcg(int ecg) {
        this.ecg = ecg;
    }
}

package com.zallelin.blesdk.model;

public class ExerciseMode extends SendData {

    private int enableStatus;
    private int exerciseMode;

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    /**
     * The watch's code for the sport at this position of the app's sport list: the list follows
     * the watch's own numbering.
     */
    public int getExerciseMode(int position) {
        return position;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }
}

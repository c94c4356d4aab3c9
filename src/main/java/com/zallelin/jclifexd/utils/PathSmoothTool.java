package com.zallelin.jclifexd.utils;

/**
 * Smoothing of a recorded track; the intensity is how many passes of smoothing it makes.
 */
public class PathSmoothTool {

    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getIntensity() {
        return intensity;
    }
}

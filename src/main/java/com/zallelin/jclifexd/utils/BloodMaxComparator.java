package com.zallelin.jclifexd.utils;

import com.zallelin.jclifexd.model.HealthData;

import java.util.Comparator;

/** Orders readings by their high blood pressure, lowest first. */
public class BloodMaxComparator implements Comparator<HealthData> {

    @Override
    public int compare(HealthData o1, HealthData o2) {
        return Integer.compare(o1.getHighBloodPressure(), o2.getHighBloodPressure());
    }
}

package com.zallelin.jclifexd.utils;

import com.zallelin.jclifexd.model.HealthData;

import java.util.Comparator;

/** Orders readings by their low blood pressure, lowest first. */
public class BloodMinComparator implements Comparator<HealthData> {

    @Override
    public int compare(HealthData o1, HealthData o2) {
        return Integer.compare(o1.getLowBloodPressure(), o2.getLowBloodPressure());
    }
}

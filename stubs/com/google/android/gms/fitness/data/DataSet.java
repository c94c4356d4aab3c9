// Plain stand-in for Google Fit (not served; it needs the Google Play services app): nothing is
// recorded or stored, and every request fails.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

    private final List<DataPoint> points = new ArrayList<>();

    public static DataSet create(DataSource source) {
        return new DataSet();
    }

    public DataPoint createDataPoint() {
        return new DataPoint();
    }

    public void add(DataPoint point) {
        points.add(point);
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }
}

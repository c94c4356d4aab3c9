// Plain stand-in for Google Fit (not served; it needs the Google Play services app): nothing is
// recorded or stored, and every request fails.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

    private final List<DataPoint> points = new ArrayList<>();

    private DataType dataType;

    public static DataSet create(DataSource source) {
        DataSet dataSet = new DataSet();
        dataSet.dataType = source.getDataType();
        return dataSet;
    }

    public DataType getDataType() {
        return dataType;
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

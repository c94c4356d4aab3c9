/*
 * Converts WGS-84 positions to GCJ-02 for either the AMap or the Google LatLng type. Both
 * converters go through toGcj, which returns points outside the outOfChina rectangle unchanged.
 * For other points it adds offsets from two series, evaluated at the point's distance from 35°N,
 * 105°E and scaled into degrees at that latitude.
 */
package com.zallelin.jclifexd.utils;

import com.amap.api.maps.model.LatLng;

/**
 * GPS positions (WGS-84) moved onto the coordinates that maps of mainland China use (GCJ-02).
 * Outside China the two are the same.
 */
public class CoordinateUtil {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static boolean outOfChina(double lat, double lon) {
        // A plain latitude/longitude box whose edges count as inside: lon 72.004 is inside, 72.0
        // is outside.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * x and y are degrees east and north of 105°E, 35°N. At x = y = 0 every sine and the root
     * vanish, giving -100 here and 300 in transformLon.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** {lat, lon} in GCJ-02. */
    private static double[] toGcj(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Traced at 35°N, 105°E, the raw -100 and 300 become about -0.0009° of latitude and
        // +0.0033° of longitude. The longitude divisor carries cos(radLat), so the same raw offset
        // grows in degrees as latitude rises.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    public static LatLng transformFromWGSToGCJ(LatLng wgs) {
        double[] gcj = toGcj(wgs.latitude, wgs.longitude);
        return new LatLng(gcj[0], gcj[1]);
    }

    /** For Google's map: moved onto GCJ-02 only when asked to. */
    public static com.google.android.gms.maps.model.LatLng transformFromWGSToGCJGoogle(double lat, double lon, boolean transform) {
        // With transform false the point passes through untouched, even inside China.
        double[] point = transform ? toGcj(lat, lon) : new double[]{lat, lon};
        return new com.google.android.gms.maps.model.LatLng(point[0], point[1]);
    }
}

/*
 * Turns a stored track text into AMap locations, then those into LatLng points; parseLocations
 * does the parsing and parseLatLngList only copies each latitude and longitude across, so the
 * first method's list feeds the second.
 */
package com.zallelin.jclifexd.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks stored as text: points "latitude,longitude" joined with ";".
 */
public class MapUtil {

    public static ArrayList<AMapLocation> parseLocations(String line) {
        ArrayList<AMapLocation> locations = new ArrayList<>();
        if (line == null || line.isEmpty()) {
            return locations;
        }
        // "30.5,120.1;7;31,121" gives two locations: "7" has one part and is skipped, and parts
        // after the second are ignored; a part that isn't a number throws NumberFormatException
        // out of the method.
        for (String point : line.split(";")) {
            String[] parts = point.split(",");
            if (parts.length < 2) {
                continue;
            }
            AMapLocation location = new AMapLocation("");
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            locations.add(location);
        }
        return locations;
    }

    public static List<LatLng> parseLatLngList(ArrayList<AMapLocation> locations) {
        List<LatLng> points = new ArrayList<>();
        for (AMapLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return points;
    }
}

package com.zallelin.jclifexd.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Thins a track with the Douglas-Peucker rule: a point stays when it lies farther than the
 * tolerance (metres) from the line between the points kept around it. The first and last point
 * always stay.
 */
public class DouglasPeuckerGoogleUtil {

    public static List<LatLng> DouglasPeucker(List<LatLng> points, double tolerance) {
        if (points.size() < 3) {
            return new ArrayList<>(points);
        }
        boolean[] keep = new boolean[points.size()];
        keep[0] = true;
        keep[points.size() - 1] = true;
        reduce(points, 0, points.size() - 1, tolerance, keep);
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return result;
    }

    private static void reduce(List<LatLng> points, int first, int last, double tolerance, boolean[] keep) {
        double max = 0;
        int index = -1;
        for (int i = first + 1; i < last; i++) {
            double distance = distanceToLine(points.get(i), points.get(first), points.get(last));
            if (distance > max) {
                max = distance;
                index = i;
            }
        }
        if (index >= 0 && max > tolerance) {
            keep[index] = true;
            reduce(points, first, index, tolerance, keep);
            reduce(points, index, last, tolerance, keep);
        }
    }

    /** Metres from p to the segment a-b, on a plane tangent to the earth at a. */
    private static double distanceToLine(LatLng p, LatLng a, LatLng b) {
        double metresPerDegree = 111320;
        double cos = Math.cos(Math.toRadians(a.latitude));
        double px = (p.longitude - a.longitude) * metresPerDegree * cos, py = (p.latitude - a.latitude) * metresPerDegree;
        double bx = (b.longitude - a.longitude) * metresPerDegree * cos, by = (b.latitude - a.latitude) * metresPerDegree;
        double length = bx * bx + by * by;
        double t = length == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / length));
        return Math.hypot(px - t * bx, py - t * by);
    }
}

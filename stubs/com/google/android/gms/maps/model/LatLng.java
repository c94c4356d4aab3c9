// Plain stand-in for Google Maps (served only for AndroidX, and it needs the Google Play services
// app): a point.
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

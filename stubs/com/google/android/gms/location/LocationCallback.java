// Plain stand-in for the fused location provider (it needs the Google Play services app): it
// hands on to Android's LocationManager.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}

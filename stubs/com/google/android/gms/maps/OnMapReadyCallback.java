// Plain stand-in for Google Maps (served only for AndroidX, and it needs the Google Play services
// app): the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

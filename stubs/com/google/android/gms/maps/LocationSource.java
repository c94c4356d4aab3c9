// Plain stand-in for Google Maps (served only for AndroidX, and it needs the Google Play services
// app): where the own position comes from.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

// Plain stand-in for Google Maps (served only for AndroidX, and it needs the Google Play services
// app): the application the maps draw their icons from.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    private static Context context;

    public static int initialize(Context context) {
        MapsInitializer.context = context.getApplicationContext();
        return 0;
    }

    public static Context context() {
        return context;
    }
}

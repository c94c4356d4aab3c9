// Plain stand-in for the AMap map SDK (the served 3dmap jar holds only native libraries and needs
// AMap's servers): the application the maps draw their icons from.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    private static Context context;

    static void initialize(Context context) {
        MapsInitializer.context = context.getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}

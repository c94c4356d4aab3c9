// Plain stand-in for Google Maps (served only for AndroidX, and it needs the Google Play services
// app): the view that holds a GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapsInitializer.initialize(context);
        map = new GoogleMap(this);
        setBackgroundColor(0xFFE5E3DF);
        // A tap on the map reports the point at the camera's centre.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                map.click();
            }
        });
    }

    /** As the real map: the callback comes later, on the main thread. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

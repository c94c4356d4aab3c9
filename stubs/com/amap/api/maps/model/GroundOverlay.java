// Plain stand-in for the AMap map SDK (the served 3dmap jar holds only native libraries and needs
// AMap's servers): an image on the ground of the map.
package com.amap.api.maps.model;

public class GroundOverlay {

    private final LatLng position;

    public GroundOverlay(GroundOverlayOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
    }
}

// Plain stand-in for the AMap map SDK (the served 3dmap jar holds only native libraries and needs
// AMap's servers): an image laid on the ground.
package com.amap.api.maps.model;

public class GroundOverlayOptions {

    LatLng position;

    public GroundOverlayOptions position(LatLng position, float width, float height) {
        this.position = position;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        return this;
    }
}

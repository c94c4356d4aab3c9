// Plain stand-in for the AMap map SDK (the served 3dmap jar holds only native libraries and needs
// AMap's servers): a layer of tiles.
package com.amap.api.maps.model;

public class TileOverlay {

    public void remove() {
    }
}

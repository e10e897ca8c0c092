// Stand-in for com.amap.api.maps.model.CameraPosition (AMap SDK, not served here; a plain
// stand-in): where the map's camera points (target may be null before it is moved).
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

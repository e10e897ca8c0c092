// Stand-in for com.amap.api.maps.CameraUpdate (AMap SDK, not served here; a plain stand-in): a
// camera move, a new centre and/or a new zoom level.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

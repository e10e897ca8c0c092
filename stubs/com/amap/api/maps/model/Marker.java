// Stand-in for com.amap.api.maps.model.Marker (AMap SDK, not served here; a plain stand-in): a
// marker held by the map.
package com.amap.api.maps.model;

public class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}

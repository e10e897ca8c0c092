// Stand-in for com.amap.api.maps.model.MarkerOptions (AMap SDK, not served here; a plain
// stand-in): the position and title of a marker to add.
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}

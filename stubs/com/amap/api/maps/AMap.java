// Stand-in for com.amap.api.maps.AMap (AMap SDK, not served here; a plain stand-in of the map
// renderer): holds the markers added and the camera position, and has its MapView show them; the
// map settings are accepted and ignored.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target;
    private float zoom = 10;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Does nothing here, whereas the real map shows a traffic layer.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.render();
        return marker;
    }

    /**
     * Returns every added marker here, whereas the real map gives only the markers within the
     * visible screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        mapView.render();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    void clear() {
        markers.clear();
        mapView.render();
    }
}

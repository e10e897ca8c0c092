// Stand-in for com.amap.api.maps.UiSettings (AMap SDK, not served here; a plain stand-in).
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}

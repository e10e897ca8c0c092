// Stand-in for com.amap.api.maps.UiSettings (AMap SDK, not served here; a plain stand-in).
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

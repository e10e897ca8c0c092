// Stand-in for com.amap.api.maps.MapView (AMap SDK, not served here; a plain stand-in of the map
// renderer): a FrameLayout inflated from XML that shows, as text, where its AMap's camera points
// and which markers it holds.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final TextView label;

    /**
     * Shows the camera and markers as text, whereas the real view draws map tiles.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8F0E0"));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        render();
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, whereas the real view needs them to run its renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    void render() {
        CameraPosition camera = map.getCameraPosition();
        StringBuilder text = new StringBuilder();
        text.append(camera.target == null ? "地图" : "地图 " + camera.target + " 缩放 " + camera.zoom);
        for (Marker marker : map.getMapScreenMarkers()) {
            text.append('\n').append(marker.getTitle() == null ? "" : marker.getTitle())
                    .append(' ').append(marker.getPosition());
        }
        label.setText(text);
    }
}

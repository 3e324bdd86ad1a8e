// Stand-in for AMap's com.amap.api.maps.UiSettings (3D map SDK).
package com.amap.api.maps;

/**
 * Which gestures the map answers. There are no zoom buttons, rotation or zoom gestures here, so
 * only the scroll setting is kept.
 */
public class UiSettings {
    private boolean scrollGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}

// Stand-in for AMap's com.amap.api.maps.model.Polyline (3D map SDK).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A line placed on an AMap.
 */
public class Polyline {
    private final AMap map;
    private final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setColor(int color) {
        options.color(color);
        map.refresh();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

// Stand-in for AMap's com.amap.api.maps.model.Marker (3D map SDK).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A marker placed on an AMap; identity is the marker itself.
 */
public class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        map.refresh();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void showInfoWindow() {
        map.showInfoWindowOf(this);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) {
            map.showInfoWindowOf(null);
        }
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }
}

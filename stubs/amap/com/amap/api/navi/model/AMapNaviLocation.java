// Stand-in for AMap's com.amap.api.navi.model.AMapNaviLocation (navi SDK).
package com.amap.api.navi.model;

/**
 * The car's position during a navigation.
 */
public class AMapNaviLocation {
    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}

// Stand-in for AMap's com.amap.api.navi.model.NaviInfo (navi SDK).
package com.amap.api.navi.model;

/**
 * Progress of a navigation: where the car is and what is left of the route.
 */
public class NaviInfo {
    private final NaviLatLng coord;
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(NaviLatLng coord, int pathRetainDistance, int pathRetainTime) {
        this.coord = coord;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}

// Stand-in for AMap's com.amap.api.navi.model.NaviLatLng (navi SDK).
package com.amap.api.navi.model;

/**
 * A position of the navi SDK, in degrees.
 */
public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

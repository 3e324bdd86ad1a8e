// Stand-in for AMap's com.amap.api.maps.model.LatLng (3D map SDK).
package com.amap.api.maps.model;

/**
 * A geographic position in degrees, latitude first.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude;
    }
}

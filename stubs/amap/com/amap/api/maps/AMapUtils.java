// Stand-in for AMap's com.amap.api.maps.AMapUtils (3D map SDK).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Geodesy helpers.
 */
public class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle distance in metres between two positions (haversine formula).
     */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
    }
}

package com.priridex.aloe.sheet;

import com.amap.api.maps.AMap;

/**
 * Puts the device's position on a map. The position comes from the map's my-location layer, whose
 * fixes reach the listener set on the returned map.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Turns on my location for the map and returns the map.
     */
    public AMap attach(AMap aMap) {
        aMap.setMyLocationEnabled(true);
        return aMap;
    }
}

// Stand-in for AMap's com.amap.api.maps.CameraUpdate (3D map SDK).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A change of the camera, made by CameraUpdateFactory.
 */
public abstract class CameraUpdate {
    /**
     * The camera after the change, for a view of the given size.
     */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}

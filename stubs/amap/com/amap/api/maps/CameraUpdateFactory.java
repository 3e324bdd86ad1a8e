// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (3D map SDK).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Camera changes: move, zoom, or both.
 */
public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return newCameraPosition(new CameraPosition(target, zoom, 0f, 0f));
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit the view less the padding
     * (pixels) on each side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                // the bounds' size in pixels at zoom 0, where the world is 256 pixels wide
                double spanX = Math.max(1e-9, 256 * Math.abs(Projection.mercatorX(bounds.northeast.longitude)
                        - Projection.mercatorX(bounds.southwest.longitude)));
                double spanY = Math.max(1e-9, 256 * Math.abs(Projection.mercatorY(bounds.northeast.latitude)
                        - Projection.mercatorY(bounds.southwest.latitude)));
                double scale = Math.min((width - 2 * padding) / spanX, (height - 2 * padding) / spanY);
                return new CameraPosition(centre, (float) (Math.log(Math.max(scale, 1)) / Math.log(2)), 0f, 0f);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    /**
     * The zoom is held to no range in this stub, so repeated zoomIn or zoomOut keeps going; AMap
     * keeps the zoom between the map's minimum and maximum levels.
     */
    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing);
            }
        };
    }
}

// Stand-in for AMap's com.amap.api.maps.Projection (3D map SDK).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Converts between positions and view pixels with the Web Mercator projection of 256-pixel tiles:
 * at zoom z the world is 256 * 2^z pixels wide and the camera target sits at the view's centre.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private double worldX(double longitude) {
        return mercatorX(longitude) * worldSize();
    }

    private double worldY(double latitude) {
        return mercatorY(latitude) * worldSize();
    }

    /**
     * Longitude as a fraction of the world's width, from the west.
     */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Latitude as a fraction of the world's height, from the north.
     */
    static double mercatorY(double latitude) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    public Point toScreenLocation(LatLng position) {
        double x = worldX(position.longitude) - worldX(camera.target.longitude) + width / 2.0;
        double y = worldY(position.latitude) - worldY(camera.target.latitude) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + point.x - width / 2.0;
        double y = worldY(camera.target.latitude) + point.y - height / 2.0;
        double longitude = x / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        return new LatLng(latitude, longitude);
    }
}

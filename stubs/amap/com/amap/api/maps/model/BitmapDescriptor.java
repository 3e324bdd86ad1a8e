// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (3D map SDK).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * The image of a marker.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}

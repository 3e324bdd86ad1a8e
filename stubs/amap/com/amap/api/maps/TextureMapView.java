// Stand-in for AMap's com.amap.api.maps.TextureMapView (3D map SDK): the same plain view as MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The map view drawn into a TextureView on a phone; here the same plain view as MapView.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

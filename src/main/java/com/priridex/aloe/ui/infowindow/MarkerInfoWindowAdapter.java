/*
 * Base for map info windows that build one view from a layout once, in the constructor. For each
 * marker, getInfoWindow has the subclass fill that holder through fillWindow and returns the same
 * view. getInfoContents always returns null.
 */
package com.priridex.aloe.ui.infowindow;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.priridex.common.base.adapter.ViewHolder;

public abstract class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
    ViewHolder holder;

    public MarkerInfoWindowAdapter(Context context, @LayoutRes int resId) {
        holder = ViewHolder.createViewHolder(context, null, resId);
    }

    public abstract void fillWindow(ViewHolder holder, Marker marker);

    @Override
    public View getInfoWindow(Marker marker) {
        if (holder != null) {
            fillWindow(holder, marker);
            return holder.getConvertView();
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}

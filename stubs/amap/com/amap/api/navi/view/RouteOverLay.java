// Stand-in for AMap's com.amap.api.navi.view.RouteOverLay (navi SDK).
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on a map: its line and markers at the start, the way points and the end. Without
 * traffic data the traffic line is drawn all green (free flow) and there are no traffic lights.
 */
public class RouteOverLay {
    private static final int ROUTE_COLOR = 0x3F8EFC;
    private static final int FREE_FLOW_COLOR = 0x00B050;

    private final AMap map;
    private final AMapNaviPath path;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;
    private Bitmap start, end, wayPoint;
    private boolean trafficLine;
    private float transparency = 1f;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        start = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        end = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayPoint = bitmap;
    }

    public void setLightsVisible(boolean visible) {
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
        updateColor();
    }

    /**
     * 1 is opaque, 0 invisible.
     */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
        updateColor();
    }

    private int color() {
        return Math.round(transparency * 255) << 24 | (trafficLine ? FREE_FLOW_COLOR : ROUTE_COLOR);
    }

    private void updateColor() {
        if (line != null) {
            line.setColor(color());
        }
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng coord : path.getCoordList()) {
            points.add(latLng(coord));
        }
        line = map.addPolyline(new PolylineOptions().addAll(points).width(20f).color(color()));
        for (NaviLatLng way : path.getWayPoint()) {
            addMarker(way, wayPoint);
        }
        addMarker(path.getStartPoint(), start);
        addMarker(path.getEndPoint(), end);
    }

    /**
     * A null bitmap leaves the map's default marker icon in this stub, unlike the AMap navi SDK
     * overlay, which then draws its own start, end and way-point images.
     */
    private void addMarker(NaviLatLng position, Bitmap bitmap) {
        MarkerOptions options = new MarkerOptions().position(latLng(position));
        if (bitmap != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        markers.add(map.addMarker(options));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (NaviLatLng coord : path.getCoordList()) {
            builder.include(latLng(coord));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    private static LatLng latLng(NaviLatLng coord) {
        return new LatLng(coord.getLatitude(), coord.getLongitude());
    }
}

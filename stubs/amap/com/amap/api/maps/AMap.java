// Stand-in for AMap's com.amap.api.maps.AMap (3D map SDK): no tiles, see MapView.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: keeps its camera, markers, lines, info window and listeners, and calls
 * the listeners as a map does. A camera change calls onCameraChange at once and
 * onCameraChangeFinish on the main thread once it has settled (after the animation's duration;
 * changes in a row settle once). My location comes from android.location.LocationManager.
 */
public class AMap {
    private static final long ANIMATION_MS = 250;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    OnMapClickListener mapClickListener;
    OnMapTouchListener mapTouchListener;
    OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private LocationListener locationListener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        // The camera takes its end position at once and onCameraChange is called once here,
        // whereas AMap's map calls it as the camera moves through the animation.
        changeCamera(update, durationMs);
        if (callback != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            }, durationMs);
        }
    }

    /**
     * settleAfterMs below 0 leaves the change unsettled (a drag still going on).
     */
    void changeCamera(CameraUpdate update, long settleAfterMs) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.requestLayout();
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        handler.removeCallbacks(settle);
        if (settleAfterMs >= 0) {
            handler.postDelayed(settle, settleAfterMs);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /**
     * The markers on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        // Every marker added is returned, wherever it lies; AMap's method gives only the markers
        // within the current screen.
        return new ArrayList<>(markers);
    }

    /**
     * Removes every marker and line.
     */
    public void clear() {
        showInfoWindowOf(null);
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    /**
     * Takes a Marker or a Polyline off the map (Marker.remove, Polyline.remove).
     */
    public void removeOverlay(Object overlay) {
        if (overlay == infoWindowMarker) {
            showInfoWindowOf(null);
        }
        markers.remove(overlay);
        polylines.remove(overlay);
        view.invalidate();
    }

    public void refresh() {
        view.requestLayout();
        view.invalidate();
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /**
     * Shows the info window of a marker above it (null hides it). Its view comes from the
     * InfoWindowAdapter, or is the marker's title; with neither, nothing is shown.
     */
    public void showInfoWindowOf(Marker marker) {
        View window = null;
        if (marker != null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker != null && marker.getTitle() != null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            title.setBackgroundColor(0xFFFFFFFF);
            window = title;
        }
        infoWindowMarker = window == null ? null : marker;
        view.setInfoWindow(window);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /**
     * Starts or stops following the device's position: the last known fix is passed on first,
     * then every new fix from each enabled provider (but the passive one, which repeats the
     * others), on the main thread.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // Only the listener is fed here and nothing is drawn for the position, whereas AMap shows
        // its my-location layer on the map when this is enabled.
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (locationListener != null) {
            manager.removeUpdates(locationListener);
            locationListener = null;
        }
        if (!enabled) {
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
                manager.requestLocationUpdates(provider, 2000, 0, locationListener, Looper.getMainLooper());
            }
            if (last != null) {
                final Location fix = last;
                final LocationListener listener = locationListener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (locationListener == listener) {
                            listener.onLocationChanged(fix);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            // no location permission: no fixes, as on a phone
        }
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}

// Stand-in for AMap's com.amap.api.maps.MapView (3D map SDK): a plain view, no map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A view holding an AMap. It draws the map's lines and markers on a plain background, shows the
 * info window above its marker, and turns touches into what a map does with them: a drag moves
 * the camera, a tap goes to the marker under it (or the map click listener).
 */
public class MapView extends FrameLayout {
    private static final int DEFAULT_MARKER_RADIUS = 14;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * onCreate, onResume and onPause do nothing in this stub; in AMap's MapView, onCreate must be
     * called for the map to be created, and the others follow the activity's life to start and
     * stop its rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null && marker != null) {
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            int above = markerBounds(marker.getOptions(), point)[1];
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            infoWindow.layout(point.x - width / 2, above - height, point.x + width / 2, above);
        }
    }

    /**
     * Left, top, right, bottom of a marker's image drawn at the given point.
     */
    private static int[] markerBounds(MarkerOptions options, Point point) {
        BitmapDescriptor icon = options.getIcon();
        int width = icon != null ? icon.getWidth() : DEFAULT_MARKER_RADIUS * 2;
        int height = icon != null ? icon.getHeight() : DEFAULT_MARKER_RADIUS * 2;
        int left = Math.round(point.x - options.getAnchorU() * width);
        int top = Math.round(point.y - options.getAnchorV() * height);
        return new int[]{left, top, left + width, top + height};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        List<Polyline> lines = new ArrayList<>(map.polylines);
        Collections.sort(lines, new Comparator<Polyline>() {
            @Override
            public int compare(Polyline a, Polyline b) {
                return Float.compare(a.getOptions().getZIndex(), b.getOptions().getZIndex());
            }
        });
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : lines) {
            PolylineOptions options = line.getOptions();
            Path path = new Path();
            for (LatLng position : options.getPoints()) {
                Point point = projection.toScreenLocation(position);
                if (path.isEmpty()) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            paint.setColor(options.getColor());
            paint.setStrokeWidth(options.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            MarkerOptions options = marker.getOptions();
            int[] bounds = markerBounds(options, projection.toScreenLocation(options.getPosition()));
            if (options.getIcon() != null) {
                canvas.drawBitmap(options.getIcon().getBitmap(), bounds[0], bounds[1], paint);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle((bounds[0] + bounds[2]) / 2f, (bounds[1] + bounds[3]) / 2f, DEFAULT_MARKER_RADIUS, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    dragging = true;
                }
                if (dragging && map.getUiSettings().isScrollGesturesEnabled()) {
                    pan(event.getX() - lastX, event.getY() - lastY, -1);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(event.getX() - lastX, event.getY() - lastY, 0);
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void pan(float dx, float dy, long settleAfterMs) {
        if (!map.getUiSettings().isScrollGesturesEnabled()) {
            return;
        }
        LatLng target = map.getProjection().fromScreenLocation(
                new Point(Math.round(getWidth() / 2f - dx), Math.round(getHeight() / 2f - dy)));
        map.changeCamera(CameraUpdateFactory.changeLatLng(target), settleAfterMs);
    }

    /**
     * The topmost marker under the point gets the click; a marker whose listener doesn't consume
     * it shows its info window. Elsewhere the map click listener gets the position.
     */
    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            int[] b = markerBounds(marker.getOptions(), projection.toScreenLocation(marker.getPosition()));
            if (x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3]) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}

// Stand-in for AMap's com.amap.api.navi.AMapNavi (navi SDK: route planning and guidance).
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plans driving routes without a road network and runs a navigation along the chosen one.
 * calculateDriveRoute gives two routes from the start through the way points to the end: route
 * 12 goes straight from point to point, route 13 goes along the meridian, then the parallel of
 * each leg; both are timed at 40 km/h. startNavi(EMULATOR) drives the selected route at 60 km/h,
 * one step a second; startNavi(GPS) places the car at the point of the route nearest to each GPS
 * fix from android.location.LocationManager. Listeners are called on the main thread.
 */
public class AMapNavi {
    private static final double ROUTE_SPEED = 40 / 3.6;
    private static final double EMULATOR_SPEED = 60 / 3.6;
    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedId;
    private double travelled;
    private Context context;
    AMapNaviView naviView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            drive();
        }
    };

    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Every fix is moved onto the nearest point of the route, however far off it is, and
            // never leads to a new route. The SDK instead calculates a new route when the car
            // leaves the current one.
            travelled = along(getNaviPath().getCoordList(), new NaviLatLng(location.getLatitude(), location.getLongitude()));
            if (report()) {
                stopNavi();
            }
        }
    };

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops any navigation, forgets the listeners and routes; the next getInstance makes a new one.
     */
    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    /**
     * The strategy argument is ignored, so both routes are always made. In the SDK, strategy
     * chooses the routing preferences, such as avoiding congestion or tolls.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : listeners) {
                        listener.onCalculateRouteFailure(2);
                    }
                }
            });
            return false;
        }
        final List<NaviLatLng> stops = new ArrayList<>();
        stops.add(from.get(0));
        if (wayPoints != null) {
            stops.addAll(wayPoints);
        }
        stops.add(to.get(0));
        final List<NaviLatLng> ways = new ArrayList<>(stops.subList(1, stops.size() - 1));
        final List<NaviLatLng> straight = new ArrayList<>(stops);
        final List<NaviLatLng> axes = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            if (i > 0) {
                axes.add(new NaviLatLng(stops.get(i).getLatitude(), stops.get(i - 1).getLongitude()));
            }
            axes.add(stops.get(i));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                paths.clear();
                paths.put(12, path(straight, ways, "距离最短"));
                paths.put(13, path(axes, ways, "大路优先"));
                selectedId = 12;
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteSuccess(new int[]{12, 13});
                }
            }
        });
        return true;
    }

    private static AMapNaviPath path(List<NaviLatLng> coords, List<NaviLatLng> ways, String label) {
        double length = 0;
        for (int i = 1; i < coords.size(); i++) {
            length += distance(coords.get(i - 1), coords.get(i));
        }
        return new AMapNaviPath(coords, ways, label, (int) Math.round(length), (int) Math.round(length / ROUTE_SPEED));
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedId = id;
        return true;
    }

    /**
     * The selected route, or null before a calculation.
     */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedId);
    }

    public boolean startNavi(int naviType) {
        if ((naviType != NaviType.EMULATOR && naviType != NaviType.GPS) || getNaviPath() == null) {
            return false;
        }
        stopNavi();
        travelled = 0;
        for (AMapNaviListener listener : listeners) {
            listener.onStartNavi(naviType);
        }
        if (naviType == NaviType.EMULATOR) {
            drive();
            return true;
        }
        report();
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gps, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    public void stopNavi() {
        main.removeCallbacks(tick);
        if (context != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
        }
    }

    /**
     * Reports where the car is, then moves it on a second, until it arrives.
     */
    private void drive() {
        if (report()) {
            for (AMapNaviListener listener : listeners) {
                listener.onEndEmulatorNavi();
            }
            return;
        }
        travelled += EMULATOR_SPEED;
        main.postDelayed(tick, 1000);
    }

    /**
     * Metres along the route to the point of it nearest to p, on a local flat projection.
     */
    private static double along(List<NaviLatLng> coords, NaviLatLng p) {
        double scale = Math.cos(Math.toRadians(p.getLatitude()));
        double best = Double.MAX_VALUE, result = 0, before = 0;
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1);
            NaviLatLng b = coords.get(i);
            double dx = (b.getLongitude() - a.getLongitude()) * scale, dy = b.getLatitude() - a.getLatitude();
            double px = (p.getLongitude() - a.getLongitude()) * scale, py = p.getLatitude() - a.getLatitude();
            double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / (dx * dx + dy * dy)));
            double off = Math.hypot(px - t * dx, py - t * dy);
            double leg = distance(a, b);
            if (off < best) {
                best = off;
                result = before + t * leg;
            }
            before += leg;
        }
        return result;
    }

    /**
     * Reports where the car is after travelled metres; true once it has arrived.
     */
    private boolean report() {
        AMapNaviPath path = getNaviPath();
        List<NaviLatLng> coords = path.getCoordList();
        double left = travelled;
        NaviLatLng position = path.getEndPoint();
        for (int i = 1; i < coords.size(); i++) {
            double leg = distance(coords.get(i - 1), coords.get(i));
            if (left < leg) {
                NaviLatLng a = coords.get(i - 1);
                NaviLatLng b = coords.get(i);
                double f = left / leg;
                position = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
                break;
            }
            left -= leg;
        }
        int retain = (int) Math.max(0, Math.round(path.getAllLength() - travelled));
        NaviInfo info = new NaviInfo(position, retain, (int) Math.round(retain / ROUTE_SPEED));
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(new AMapNaviLocation(position));
            listener.onNaviInfoUpdate(info);
        }
        if (naviView != null) {
            naviView.update(info);
        }
        if (retain == 0) {
            for (AMapNaviListener listener : listeners) {
                listener.onArriveDestination();
            }
            return true;
        }
        return false;
    }
}

package com.priridex.aloe.ui.main.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.priridex.aloe.R;
import com.priridex.aloe.ui.charge.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35's start from the map: a site that takes no bookings answers the reserve button with
 * site_not_appointment instead of opening the booking page.
 */
@RunWith(RobolectricTestRunner.class)
public class MapMainReserveTest {

    @Test
    public void aSiteWithoutBookingsSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        Wallet.signIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone stands at the Railway Station North site (S1003, no bookings)
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.3305);
        here.setLongitude(120.61);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        MapView map = home.findViewById(R.id.mv_amap);
        Await.until(() -> !map.getMap().getMapScreenMarkers().isEmpty(), 10000);
        Point at = map.getMap().getProjection().toScreenLocation(nearest(map, here).getPosition());
        tap(map, at.x, at.y - 2);
        Await.until(() -> Wallet.shows(home, "Railway Station North"), 10000);

        home.findViewById(R.id.ll_reserve).performClick();
        assertEquals(app.getString(R.string.site_not_appointment), ShadowToast.getTextOfLatestToast());
    }

    private static Marker nearest(MapView map, Location site) {
        Marker nearest = null;
        double best = Double.MAX_VALUE;
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            double d = Math.hypot(marker.getPosition().latitude - site.getLatitude(), marker.getPosition().longitude - site.getLongitude());
            if (d < best) {
                best = d;
                nearest = marker;
            }
        }
        return nearest;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

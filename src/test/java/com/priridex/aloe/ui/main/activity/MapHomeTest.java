package com.priridex.aloe.ui.main.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.aloe.db.impl.PoiDaoImpl;
import com.priridex.common.utils.MapUtils;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map home and its screens against the backend replacement: sites on the map, the filter
 * drawer, place search with its history, a route with the sites along it and its navigation, the
 * navigation sheet of a site, and the start of a reservation from a site's sheet that the site
 * does not take.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest {

    /** Seeded sites of the backend replacement: latitude, longitude. */
    private static final LatLng CENTRE = new LatLng(31.31052, 120.5839), GUANQIAN = new LatLng(31.3135, 120.616),
            STATION = new LatLng(31.3305, 120.61), JINJI = new LatLng(31.317, 120.669), SHISHAN = new LatLng(31.298, 120.57);

    private Application app;

    @Before
    public void setUp() {
        Backend.shared();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AMapNavi.getInstance(app).destroy();
    }

    @Test
    public void sitesAroundMyPositionBecomeMarkers() {
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        fix(31.308068, 120.581654);
        final AMap map = home.mMvAMap.getMap();
        until(() -> map.getMapScreenMarkers().size() == 4);
        // the sites within the 5 km of a map query; Jinji Lake lies 8.5 km east
        assertTrue(near(map, CENTRE) && near(map, GUANQIAN) && near(map, STATION) && near(map, SHISHAN));
        // each query is sent as it was signed, while the next one is made
        assertFalse(Backend.shared().log().contains("refused /md/v2/api/site/list: bad sign"));

        // a tap on a site shows its free and total piles, then its sheet
        Marker centre = openSite(home, CENTRE, "苏州中心站");
        assertTrue(centre.isInfoWindowShown());
    }

    @Test
    public void aSiteOpensBeforeTheFirstLocationFix() {
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        // the user moves the map there by hand
        home.mMvAMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.308068, 120.581654), 15.5f));
        openSite(home, CENTRE, "苏州中心站");
        final TextView station = home.mFlDetailRoot.findViewById(R.id.tv_station);
        until(() -> station.length() > 0);
    }

    @Test
    public void navigationSheetOpensTheRouteToTheSite() {
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        fix(31.308068, 120.581654);
        openSite(home, CENTRE, "苏州中心站");

        home.mFlDetailRoot.findViewById(R.id.fb_navigation).performClick();
        // no map app is installed: only the route screen of the app is offered
        assertEquals(home.getString(R.string.have_no_nav), ShadowToast.getTextOfLatestToast());
        NavigationView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.nv_map_nav);
        sheet.getMenu().performIdentifierAction(R.id.menu_voice_nav, 0);
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(MapRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("苏州中心站", ((PoiItem) route.getParcelableExtra("TO_LOCATION")).getTitle());

        // with the AMap app installed, the sheet offers it
        PackageInfo amap = new PackageInfo();
        amap.packageName = MapUtils.InnerMap.GAO_DE.getPackageName();
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(app.getPackageManager()).installPackage(amap);
        home.mFlDetailRoot.findViewById(R.id.fb_navigation).performClick();
        NavigationView offered = ShadowDialog.getLatestDialog().findViewById(R.id.nv_map_nav);
        assertEquals(app.getString(R.string.gao_de_map), offered.getMenu().findItem(MapUtils.InnerMap.GAO_DE.getMapType()).getTitle().toString());
    }

    @Test
    public void reservingASiteWithoutBookingsSaysSo() {
        TestUser.login(app);
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        fix(31.308068, 120.581654);
        // the Railway Station North site (S1003) takes no bookings
        openSite(home, STATION, "火车站北广场");
        home.findViewById(R.id.ll_reserve).performClick();
        assertEquals(app.getString(R.string.site_not_appointment), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookableFilterLeavesOutSitesWithoutBooking() {
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        fix(31.308068, 120.581654);
        final AMap map = home.mMvAMap.getMap();
        until(() -> map.getMapScreenMarkers().size() == 4);

        home.findViewById(R.id.cd_filter).performClick();
        slide(home.mDlDrawer);
        assertTrue(home.mDlDrawer.isDrawerOpen(Gravity.END));
        ((CheckBox) home.findViewById(R.id.cb_sx_yy)).performClick();
        home.mDlDrawer.closeDrawer(Gravity.END);
        slide(home.mDlDrawer);
        until(() -> map.getMapScreenMarkers().size() == 3);
        assertTrue(near(map, CENTRE) && near(map, GUANQIAN) && near(map, SHISHAN));
    }

    @Test
    public void aPickedPlaceKeepsItsSheetAcrossTheFilterDrawer() {
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        fix(31.308068, 120.581654);
        until(() -> home.mMvAMap.getMap().getMapScreenMarkers().size() == 4);
        home.onActivityResult(34888, -1, new Intent().putExtra("POI_RETURN", place("拙政园", 31.3245, 120.629)));
        final BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(home.mFlRoot);
        until(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);

        home.findViewById(R.id.cd_filter).performClick();
        slide(home.mDlDrawer);
        home.mDlDrawer.closeDrawer(Gravity.END);
        slide(home.mDlDrawer);
        until(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    @Test
    public void searchPicksAPlaceAndKeepsItInTheHistory() {
        // the history's table exists before the screen's io thread writes to it, as after the
        // first search on a phone: this thread's reads below then race no table creation
        final PoiDaoImpl store = new PoiDaoImpl(app);
        store.getAll();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // the screen shows its history 200 ms after it opens; a person types after that
        for (int i = 0; i < 40; i++) {
            idle(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ((EditText) search.findViewById(R.id.et_search)).setText("拙政");
        final RecyclerView list = search.findViewById(R.id.rv_recycle);
        until(() -> rowTitle(list, 0).equals("拙政园"));

        list.getChildAt(0).findViewById(R.id.ll_root).performClick();
        PoiItem picked = shadowOf(search).getResultIntent().getParcelableExtra("POI_RETURN");
        assertEquals("拙政园", picked.getTitle());
        assertTrue(search.isFinishing());
        until(() -> store.getAll().size() == 1);

        // the next search screen lists it as history until something is typed
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView history = again.findViewById(R.id.rv_recycle);
        until(() -> rowTitle(history, 0).equals("拙政园"));
        CustomPoi stored = store.getAll().get(0);
        assertEquals(picked, stored.parseCusPoi());
    }

    @Test
    public void routeListsTheSitesAlongItAndNavigates() {
        Intent intent = new Intent(app, MapRouteActivity.class)
                .putExtra("FROM_LOCATION", place("苏州北站", 31.420312, 120.640857))
                .putExtra("TO_LOCATION", place("苏州站", 31.330124, 120.610537));
        MapRouteActivity route = Robolectric.buildActivity(MapRouteActivity.class, intent).setup().get();
        final AMap map = route.mMvAMap.getMap();
        // start and end of each of the two routes, and the sites within 3 km of the way: the
        // railway station (beside the end) and Guanqian Street
        until(() -> map.getMapScreenMarkers().size() == 6);
        assertTrue(near(map, GUANQIAN));
        assertTrue(!near(map, CENTRE) && !near(map, JINJI) && !near(map, SHISHAN));
        TabLayout tabs = route.findViewById(R.id.tl_path);
        assertEquals(2, tabs.getTabCount());
        View tab = tabs.getTabAt(0).getCustomView();
        assertEquals("10.43km", ((TextView) tab.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("15分钟", ((TextView) tab.findViewById(R.id.tv_time)).getText().toString());

        route.findViewById(R.id.bt_nav).performClick();
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(MapNavActivity.class.getName(), next.getComponent().getClassName());
        MapNavActivity nav = Robolectric.buildActivity(MapNavActivity.class, next).setup().get();
        String start = statusOf(nav.findViewById(R.id.nv_navi));
        idle(60000);
        assertEquals(start, statusOf(nav.findViewById(R.id.nv_navi)));
        // the car follows the GPS fixes: halfway there, half the way is left
        fix(31.375218, 120.625697);
        idle(1000);
        String later = statusOf(nav.findViewById(R.id.nv_navi));
        assertTrue(start, start.startsWith("剩余 10.4公里"));
        assertTrue(later, later.startsWith("剩余 5.2公里"));

        // a site along the way (the topmost of the markers that overlap at this zoom), from its
        // sheet's navigate button, becomes a waypoint: its sheet hides and the route sheet opens
        tap(route.mMvAMap, map.getProjection().toScreenLocation(markerNear(map, STATION).getPosition()));
        final TextView site = route.mFlRootDetailNav.findViewById(R.id.tv_title);
        until(() -> site.length() > 0);
        route.mFlRootDetailNav.findViewById(R.id.fb_navigation).performClick();
        until(() -> BottomSheetBehavior.from(route.mFlRoot).getState() == BottomSheetBehavior.STATE_EXPANDED);

        // Back drops the waypoint and routes directly again, with the route sheet still open
        route.onBackPressed();
        until(() -> tabs.getTabCount() == 2);
        for (int i = 0; i < 40; i++) {
            idle(50);
        }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(route.mFlRoot).getState());
    }

    @Test
    public void routeSearchWithoutDestinationAsksForOne() {
        Intent intent = new Intent(app, MapRouteActivity.class)
                .putExtra("FROM_LOCATION", place("我的位置", 31.308068, 120.581654));
        MapRouteActivity route = Robolectric.buildActivity(MapRouteActivity.class, intent).setup().get();
        route.findViewById(R.id.bt_search).performClick();
        assertEquals(route.getString(R.string.please_enter_to_pos), ShadowToast.getTextOfLatestToast());
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static PoiItem place(String title, double latitude, double longitude) {
        return new PoiItem("", new LatLonPoint(latitude, longitude), title, "");
    }

    /** Taps the site's marker; returns it once the site's sheet shows its name. */
    private static Marker openSite(MapMainActivity home, LatLng site, String name) {
        final AMap map = home.mMvAMap.getMap();
        until(() -> near(map, site));
        Marker marker = markerNear(map, site);
        tap(home.mMvAMap, map.getProjection().toScreenLocation(marker.getPosition()));
        final TextView title = home.mFlDetailRoot.findViewById(R.id.tv_title);
        until(() -> name.equals(title.getText().toString()));
        return marker;
    }

    /** Whether a marker stands where a site is. */
    private static boolean near(AMap map, LatLng site) {
        try {
            markerNear(map, site);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static Marker markerNear(AMap map, LatLng site) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (AMapUtils.calculateLineDistance(marker.getPosition(), site) < 1) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + site);
    }

    private static void tap(View view, Point point) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    private static String rowTitle(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        TextView title = child == null ? null : (TextView) child.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    /** The text line the navi view shows on top. */
    private static String statusOf(View naviView) {
        ViewGroup group = (ViewGroup) naviView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                return ((TextView) group.getChildAt(i)).getText().toString();
            }
        }
        return "";
    }

    /** Runs the main looper, its clock moving on, until the condition holds (requests answer on other threads). */
    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Robolectric draws no frames: runs the drawer's slide step by step, as frames would. */
    private static void slide(View drawerLayout) {
        for (int i = 0; i < 40; i++) {
            idle(20);
            drawerLayout.computeScroll();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

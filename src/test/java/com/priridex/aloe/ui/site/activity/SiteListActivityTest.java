/*
 * Opens the site list at a fixed map centre and checks how each choice reaches the query. The
 * choices are the smart-sort menu, the keyword search, an area or a radius from the location
 * pager, and the composite 24-hour filter. Both tests share the state set in open, which resets
 * the backend, sets MapParams and waits for the five sites around the centre. Each change is then
 * confirmed by waiting until the list's names match.
 */
package com.priridex.aloe.ui.site.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.app.session.MapParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Await;

import static com.priridex.aloe.ui.site.activity.Rows.bound;
import static com.priridex.aloe.ui.site.activity.Rows.texts;
import static org.junit.Assert.assertEquals;

/**
 * The site list around the map centre, and how its sort, location, composite filter and
 * keyword reach the query.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteListActivityTest {

    private SiteListActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        TestUser.backend();
        // the last fix of the map, at the app's default centre
        MapParams.getInstance().setLatitude(31.308068);
        MapParams.getInstance().setLongitude(120.581654);
        activity = Robolectric.buildActivity(SiteListActivity.class).setup().get();
        list = activity.findViewById(R.id.swipe_target);
        // Five rows is the full set of sites the backend returns around this centre.
        Await.until(() -> texts(list, R.id.tv_site_name).size() == 5, 10000);
    }

    @Test
    public void listsTheNearestFirstAndSortsByPriceOrRating() {
        assertEquals("苏州中心站", texts(list, R.id.tv_site_name).get(0));
        ListView smart = activity.findViewById(R.id.lv_smart);
        // Position 1 of the sort menu orders by price and position 2 by rating, each awaited by
        // the new order of names.
        smart.performItemClick(null, 1, 1);
        // by price with the service fee; equal prices nearest first
        Await.until(() -> texts(list, R.id.tv_site_name).equals(
                Arrays.asList("狮山公园", "观前街停车场", "金鸡湖港湾", "苏州中心站", "火车站北广场")), 10000);
        // 观前街 shows price and service fee in one, 1.1 + 0.6
        assertEquals("1.7", texts(list, R.id.tv_price).get(1));
        smart.performItemClick(null, 2, 2);
        Await.until(() -> texts(list, R.id.tv_site_name).get(0).equals("金鸡湖港湾"), 10000);
        assertEquals(5, texts(list, R.id.tv_site_name).size());
    }

    @Test
    public void keywordAreaAndCompositeFilterNarrowTheList() {
        EditText keywords = activity.findViewById(R.id.et_keywords);
        keywords.setText("站");
        // The search runs on the keyboard's search action, not on each edit.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> texts(list, R.id.tv_site_name).equals(
                Arrays.asList("苏州中心站", "火车站北广场")), 10000);
        // An empty keyword brings back all five sites.
        keywords.setText("");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> texts(list, R.id.tv_site_name).size() == 5, 10000);

        // the area page of the location menu: "工业园区" holds one site
        ViewPager location = activity.findViewById(R.id.vp_location);
        // Measuring makes the pager create its pages, so child 1 is the area list and child 0 the
        // radius list.
        location.measure(0, 0);
        RecyclerView areas = (RecyclerView) location.getChildAt(1);
        Await.until(() -> texts(areas, R.id.tv_text).contains("工业园区"), 10000);
        // The row is bound afresh and its text clicked, picking the area at whatever position it
        // holds.
        bound(areas, texts(areas, R.id.tv_text).indexOf("工业园区")).findViewById(R.id.tv_text).performClick();
        Await.until(() -> texts(list, R.id.tv_site_name).equals(Arrays.asList("金鸡湖港湾")), 10000);

        // back to a radius, then only sites open around the clock
        RecyclerView near = (RecyclerView) location.getChildAt(0);
        // Row 4 of the radius list brings back all five sites before the composite filter is
        // tried.
        bound(near, 4).findViewById(R.id.tv_text).performClick();
        Await.until(() -> texts(list, R.id.tv_site_name).size() == 5, 10000);
        CompoundButton allTime = activity.findViewById(R.id.sc_all_time);
        // The switch is pressed and checked as a tap would leave it; the filter applies only when
        // confirm is tapped.
        allTime.setPressed(true);
        allTime.setChecked(true);
        activity.findViewById(R.id.tv_confirm).performClick();
        Await.until(() -> texts(list, R.id.tv_site_name).size() == 3, 10000);
        // Only these three sites are open around the clock, listed in the order shown.
        assertEquals(Arrays.asList("苏州中心站", "火车站北广场", "金鸡湖港湾"),
                texts(list, R.id.tv_site_name));
    }
}

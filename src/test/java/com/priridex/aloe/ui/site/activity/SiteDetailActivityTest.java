/*
 * Checks the site detail screen against the test backend's site S1001. It covers summary prices
 * and amenities, photos opening a full-screen pager, the price table, the piles and comments tabs,
 * toggling a like, filtering comments by tag, collecting the site and copying its share link. Each
 * test starts from a reset backend with no logged-in user, and tests that need one log in first.
 * open builds the activity from a SiteBase that carries only an id, then waits for the title
 * loaded from the server. tab switches the pager to read a tab's list, and the Rows helpers bind
 * adapter rows whether or not they are on screen.
 */
package com.priridex.aloe.ui.site.activity;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.FavorListReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Await;

import static com.priridex.aloe.ui.site.activity.Rows.bound;
import static com.priridex.aloe.ui.site.activity.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A site's detail screen with its summary, piles and comments tabs, liking a
 * comment, keeping the site as a favourite and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestUser.backend();
        // Clears any session left by an earlier test, so tests that do not log in run as a guest.
        UserSession.getInstance(app).clearUserInfo();
    }

    private SiteDetailActivity open(String siteId) {
        // Only the id is set; the rest comes from the backend, and the title wait confirms it has
        // arrived.
        SiteBase site = new SiteBase();
        site.setSiteId(siteId);
        Intent intent = new Intent(app, SiteDetailActivity.class).putExtra("SITE_BASE", site);
        SiteDetailActivity activity = Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        Await.until(() -> title.getText().toString().equals("苏州中心站"), 10000);
        return activity;
    }

    /** The list of the tab at this position of the detail pager. */
    private static RecyclerView tab(SiteDetailActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_site_detail);
        // Switching without smooth scrolling creates the page at once, and the idle lets its
        // fragment attach before its view is read.
        pager.setCurrentItem(position, false);
        TestUser.idle();
        // The page's list is reached through the fragment the adapter holds for that position.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return page.findViewById(R.id.swipe_target);
    }

    @Test
    public void showsTheSummaryPricesAndPhotos() {
        SiteDetailActivity activity = open("S1001");
        TextView price = activity.findViewById(R.id.tv_price);
        // The price appears only after the summary request returns, so it is awaited rather than
        // read at once.
        Await.until(() -> price.getText().toString().equals("1.0"), 10000);
        assertTrue(activity.findViewById(R.id.ll_reserve).isEnabled());
        assertEquals("前2小时免费", TestUser.text(activity, R.id.tv_park_fee));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hot_water).getVisibility());

        RecyclerView photos = activity.findViewById(R.id.rv_site_image);
        Await.until(() -> photos.getAdapter().getItemCount() >= 2, 10000);
        // Tapping the second photo should open the pager on that photo: two pages with item 1
        // current.
        bound(photos, 1).findViewById(R.id.ll_root).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        BigImagePagerActivity big = Robolectric.buildActivity(BigImagePagerActivity.class, pager).setup().get();
        // The pager is found as the first child of the content view, not by id.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        activity.findViewById(R.id.ll_price_detail).performClick();
        Intent prices = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriceDetailActivity.class.getName(), prices.getComponent().getClassName());
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class, prices).setup().get();
        RecyclerView rows = detail.findViewById(R.id.swipe_target);
        // Four rows are expected; row 1 holds the 08:00-22:00 period at 1.00.
        Await.until(() -> texts(rows, R.id.tv_time).size() == 4, 10000);
        assertEquals("08:00-22:00", texts(rows, R.id.tv_time).get(1));
        assertEquals("1.00", texts(rows, R.id.tv_money).get(1));
    }

    @Test
    public void listsThePilesOfTheSite() {
        // Tab 1 of the detail pager is the piles list.
        RecyclerView piles = tab(open("S1001"), 1);
        Await.until(() -> texts(piles, R.id.tv_pile_name).size() == 4, 10000);
        assertTrue(texts(piles, R.id.tv_pile_name).get(0).startsWith("SN100101"));
    }

    @Test
    public void commentsFilterByTagAndLikesToggle() {
        TestUser.login(app);
        // Tab 2 is the comments list; liking needs the logged-in user.
        RecyclerView comments = tab(open("S1001"), 2);
        // Three comments are expected; the tag header row has no tv_content, so it is not counted.
        Await.until(() -> texts(comments, R.id.tv_content).size() == 3, 10000);

        // the first comment's row on screen (the tag header is row 0) shows its new count
        Await.until(() -> comments.findViewHolderForAdapterPosition(1) != null, 10000);
        // Read before the click, so the check stays relative to whatever count the backend sent.
        int likes = likeCount(comments);
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like).performClick();
        // The first click adds one like and the second takes it away again, back to the starting
        // count.
        Await.until(() -> likeCount(comments) == likes + 1, 10000);
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like).performClick();
        Await.until(() -> likeCount(comments) == likes, 10000);

        // the header's tag cloud: the first tag after "All" narrows the list
        com.priridex.common.widget.flowlayout.TagFlowLayout tags =
                bound(comments, 0).findViewById(R.id.tl_com_tag);
        // Child 0 is the "All" tag, so at least two children are needed before child 1 can be
        // tapped.
        Await.until(() -> tags.getChildCount() > 1, 10000);
        tags.getChildAt(1).performClick();
        Await.until(() -> texts(comments, R.id.tv_content).size() == 1, 10000);
        assertEquals("充电快，停车方便。", texts(comments, R.id.tv_content).get(0));
    }

    /**
     * Reads the on-screen holder at position 1, the first comment; parseInt throws
     * NumberFormatException if the text is not a plain integer.
     */
    private static int likeCount(RecyclerView comments) {
        View row = comments.findViewHolderForAdapterPosition(1).itemView;
        return Integer.parseInt(((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void collectingKeepsTheSiteAmongTheFavourites() {
        TestUser.login(app);
        SiteDetailActivity activity = open("S1001");
        TextView collect = activity.findViewById(R.id.tv_collect);
        // The uncollected state shows the collect string; each click toggles it, and favourites()
        // confirms what the server holds.
        assertEquals(app.getString(R.string.collect), collect.getText().toString());
        activity.findViewById(R.id.ll_collect).performClick();
        Await.until(() -> collect.getText().toString().equals(app.getString(R.string.collected)), 10000);
        assertEquals(1, favourites().size());
        activity.findViewById(R.id.ll_collect).performClick();
        Await.until(() -> collect.getText().toString().equals(app.getString(R.string.collect)), 10000);
        assertEquals(0, favourites().size());
    }

    private List<SiteBase> favourites() {
        // Calls the favourites API directly with the session's authorization and blocks on the
        // first response, with a fixed sort and fixed coordinates.
        List<SiteBase> sites = ServiceFactory.getService(272).getFavorList("v2", UserSession.getInstance(app).getAuthorization(),
                new BaseRequest<>(new FavorListReq(FavorListReq.SortType.RECENT, 31.3, 120.58)).prepare()).blockingFirst().data.getSites();
        // A missing list counts as empty, so the size checks work after the last favourite is
        // removed.
        return sites == null ? new ArrayList<SiteBase>() : sites;
    }

    @Test
    public void sharingCopiesTheSiteLink() {
        TestUser.login(app);
        SiteDetailActivity activity = open("S1001");
        activity.findViewById(R.id.ll_site_share).performClick();
        // The share menu opens as a popup window, and its ListView is searched for anywhere inside
        // the popup's content.
        Await.until(() -> shadowOf(app).getLatestPopupWindow() != null, 10000);
        ListView menu = listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        assertNotNull(menu);
        // Item 3 of the share menu is the one that copies the site link to the clipboard.
        menu.performItemClick(null, 3, 3);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("pages/site?siteId=S1001"));
    }

    private static ListView listIn(View view) {
        // Depth-first search that returns the view itself if it is a ListView, otherwise the first
        // ListView found among its children in order; a non-group view without one gives null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}

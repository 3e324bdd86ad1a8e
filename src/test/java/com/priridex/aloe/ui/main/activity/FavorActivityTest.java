/*
 * Logs a test user in, saves two sites as favourites directly through the service, then opens the
 * favourites screen and checks both rows and the first row's name. It then uses the toolbar's
 * manage item, selects the first row and deletes it. A newly built screen, which loads its list
 * again, must show only the remaining site.
 */
package com.priridex.aloe.ui.main.activity;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.common.widget.CommonToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.Await;

import static com.priridex.aloe.ui.site.activity.Rows.bound;
import static com.priridex.aloe.ui.site.activity.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The favourite sites, most recent first, and deleting a selection of them, which a
 * reload of the screen confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class FavorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deletesTheSelectedFavouritesForGood() {
        TestUser.login(app);
        for (String siteId : Arrays.asList("S1002", "S1004")) {
            // blockingFirst waits for each save to finish, so both favourites exist before the
            // screen's first load.
            ServiceFactory.getService(272).collectSite("v2", UserSession.getInstance(app).getAuthorization(),
                    new BaseRequest<>(new CollectSiteReq(siteId, CollectSiteReq.OpType.SAVE)).prepare()).blockingFirst();
        }
        FavorActivity activity = Robolectric.buildActivity(FavorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Polls for up to 10000 ms until both rows are bound.
        Await.until(() -> texts(list, R.id.tv_site_name).size() == 2, 10000);
        // S1004 is saved after S1002, so with the newest shown first, row 0 is the later save.
        assertEquals("金鸡湖港湾", texts(list, R.id.tv_site_name).get(0));

        CommonToolBar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem manage = toolbar.getMenu().findItem(R.id.menu_favor);
        assertTrue(manage.isVisible());
        // Triggers the manage item as a tap would, before a row is picked.
        toolbar.getMenu().performIdentifierAction(R.id.menu_favor, 0);
        bound(list, 0).findViewById(R.id.cd_root).performClick();
        activity.findViewById(R.id.lb_del).performClick();
        // The first screen drops the row locally; this alone does not show the server deleted it.
        Await.until(() -> texts(list, R.id.tv_site_name).size() == 1, 10000);

        // A separate activity reloads the list, so only what the server kept can appear.
        RecyclerView reloaded = Robolectric.buildActivity(FavorActivity.class).setup().get()
                .findViewById(R.id.swipe_target);
        Await.until(() -> texts(reloaded, R.id.tv_site_name).equals(Arrays.asList("观前街停车场")), 10000);
        // price and service fee in one, 1.1 + 0.6
        assertEquals("1.7", texts(reloaded, R.id.tv_price).get(0));
    }
}

/*
 * Calls MainWebActivity.startUI from a plain host activity and builds the screen from the intent
 * that call fired. It then waits until the web view has loaded a URL, which must be the backend's
 * base URL followed by the discovery path.
 */
package com.priridex.aloe.ui.main.activity;

import android.app.Activity;
import android.webkit.WebView;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.ui.main.model.DiscoveryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Await;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discovery page, whose address the server gives, and a page opened by its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWebActivityTest {

    @Test
    public void loadsTheDiscoveryPageTheServerNames() {
        Backend backend = TestUser.backend();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MainWebActivity.startUI(home, new DiscoveryModel());
        // Passing the captured intent gives the screen the same extras startUI put on it.
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.wv_content);
        // Polls for up to 10 s, since the URL is set only after the address is known.
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
        assertEquals(backend.baseUrl() + "pages/discovery", shadowOf(web).getLastLoadedUrl());
    }
}

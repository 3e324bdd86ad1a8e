/*
 * Opens the correction screen for site S1003 and confirms once with no type chosen. That only
 * shows the choose-type prompt and leaves the screen open. The test then picks the cannot-charge
 * type, adds a comment and confirms. It expects the screen to finish and the backend's request log
 * to hold the report with type 3 and the comment.
 */
package com.priridex.aloe.ui.site.activity;

import android.content.Intent;
import android.widget.EditText;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;
import backend.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Reporting an error of a site; confirming without a chosen type only asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteCorrectActivityTest {

    @Test
    public void sendsTheChosenTypeAndCommentOnlyOnceATypeIsChosen() {
        Backend backend = TestUser.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteCorrectActivity.class)
                .putExtra("SITE_ID", "S1003");
        SiteCorrectActivity activity = Robolectric.buildActivity(SiteCorrectActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_confirm).performClick();
        // Lets queued main-thread work run so the prompt has been shown before the view tree is
        // searched.
        TestUser.idle();
        assertNotNull(TestUser.withText(activity.getWindow().getDecorView(),
                activity.getString(R.string.choose_correct_type)));
        assertFalse(activity.isFinishing());

        // This row is the type that appears as 3 in the logged report.
        activity.findViewById(R.id.rl_pile_cannot_charge).performClick();
        ((EditText) activity.findViewById(R.id.et_comment)).setText("pile 2 shows a fault");
        activity.findViewById(R.id.tv_confirm).performClick();
        Await.until(activity::isFinishing, 10000);
        // Only the start and the end of the log line are checked: the site, then the type and the
        // comment.
        assertTrue(backend.log().stream().anyMatch(line -> line.startsWith("correction for S1003")
                && line.endsWith(": type 3, pile 2 shows a fault")));
    }
}

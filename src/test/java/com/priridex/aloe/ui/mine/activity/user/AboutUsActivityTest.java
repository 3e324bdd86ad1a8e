/*
 * Drives the update check on the about screen. The first test grants storage writing and accepts
 * the update dialog. It then finds the UpdateService start among the services the screen started,
 * runs that service, and waits for its first notification to read download_complete before
 * checking the saved file. The second test checks that the update dialog is still showing after
 * the activity is recreated.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.Await;

import static com.priridex.aloe.ui.mine.activity.user.Account.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check finds a newer version; once the user agrees and storage may be written,
 * UpdateService downloads the file the server serves and its notification says it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void downloadsTheUpdateTheServerOffers() {
        TestUser.login(RuntimeEnvironment.getApplication());
        // The permission is granted before the screen is built, so confirming the dialog can lead
        // straight to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        click(activity, R.id.ll_update);
        Await.until(() -> Account.dialogShown(activity), Account.WAIT);
        Account.confirmDialog(activity);
        Intent start = shadowOf(activity).getNextStartedService();
        // Other services may be started before the update one, so the queue is drained until a
        // component matches. If none matches, getNextStartedService returns null and the loop
        // throws.
        while (!UpdateService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(activity).getNextStartedService();
        }
        assertEquals(TestUser.backend().baseUrl() + "files/update.apk", start.getStringExtra("DOWNLOAD_URL"));

        // Robolectric does not run a started service on its own. The test creates it from the
        // captured intent and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String done = activity.getString(R.string.download_complete);
        Await.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty() && done.equals(String.valueOf(
                shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))), Account.WAIT);
        // The path joins external storage, VoltHub/download and the SAVE_NAME extra, so the
        // service has to save under that folder and name.
        File apk = new File(Environment.getExternalStorageDirectory(), "VoltHub/download/" + start.getStringExtra("SAVE_NAME"));
        assertEquals(65536, apk.length());
    }

    @Test
    public void theUpdatePromptOutlivesARotation() {
        TestUser.login(RuntimeEnvironment.getApplication());
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        click(controller.get(), R.id.ll_update);
        Await.until(() -> Account.dialogShown(controller.get()), Account.WAIT);
        // recreate() destroys and rebuilds the activity as a rotation would. The dialog must be
        // found again in the fragment manager of the new instance that get() returns.
        controller.recreate();
        assertTrue(Account.dialogShown(controller.get()));
    }
}

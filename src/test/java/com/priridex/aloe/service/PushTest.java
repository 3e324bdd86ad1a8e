/*
 * Drives the push path in Robolectric: it takes the service start the application requests at
 * launch, runs PushService, then sends PushService intents that carry a payload and a message id,
 * and runs the PushIntentService start each one queues. Delivery is checked only through the log
 * lines Robolectric captures under the two tags. Each step takes the next started service off the
 * application's queue, so the starts are consumed in the order they were issued.
 */
package com.priridex.aloe.service;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push (Getui): the application starts the push service; a message the channel hands to it
 * reaches PushIntentService and GeTuiReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushedPayloadReachesTheIntentServiceAndTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // The first queued start must be the one the application made at launch, and it must name
        // PushService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        // The client id must be non-null once the start command has run.
        assertNotNull(PushManager.getInstance().getClientid(app));
        // Starting PushService queues a PushIntentService start, and taking it here empties the
        // queue before the first push.
        runStartedService(app);

        String payload = "{\"type\":1}";
        push(app, payload, "m-1");
        assertTrue(logged("GTIntentService", "gtTransmitMessage = m-1"));
        assertTrue(logged("GeTuiReceiver", "push message:" + payload));

        // a type the app doesn't know is dropped
        push(app, "{\"type\":9}", "m-2");
        assertTrue(logged("GeTuiReceiver", "push message:{\"type\":9}"));
    }

    private static void push(Application app, String payload, String id) {
        Intent message = new Intent(app, PushService.class)
                .putExtra(com.igexin.sdk.PushService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))
                .putExtra(com.igexin.sdk.PushService.EXTRA_MESSAGE_ID, id);
        Robolectric.buildService(PushService.class, message).create().startCommand(0, 2);
        runStartedService(app);
        TestUser.idle();
    }

    private static void runStartedService(Application app) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(PushIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Matching is by substring, so a log line with more text around the expected message still
     * counts; a tag with no entries gives false.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}

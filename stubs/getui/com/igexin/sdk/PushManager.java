// Stand-in for Getui's push SDK (com.igexin.sdk.PushManager): a push service, not available here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the push SDK: initialize starts the app's push service (a subclass of
 * PushService), which receives the channel's messages and hands them on to the registered
 * GTIntentService and to the app's receivers.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> service) {
        intentService = service;
    }

    /**
     * The id the push service gave this install, null until the service has started once.
     */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PushService.PREFS, Context.MODE_PRIVATE)
                .getString(PushService.EXTRA_CLIENT_ID, null);
    }

    Class<? extends GTIntentService> getIntentService() {
        return intentService;
    }
}

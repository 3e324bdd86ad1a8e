// Stand-in for Getui's push SDK (com.igexin.sdk.PushService): the service that holds the push channel.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * The push channel's end in the app. On its first start it gives the install a client id and
 * reports it to the registered GTIntentService. A message reaches it as a start intent with the
 * payload (byte[]) in EXTRA_PAYLOAD and its id in EXTRA_MESSAGE_ID; it hands the message to the
 * GTIntentService and broadcasts it (ACTION, "action" = GET_MSG_DATA, "payload") to the app's
 * receivers.
 */
public class PushService extends Service {

    public static final String ACTION = "com.igexin.sdk.action.10001";
    public static final int GET_MSG_DATA = 10001;
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    static final String EXTRA_CLIENT_ID = "clientId";
    static final String PREFS = "getui";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager manager = PushManager.getInstance();
        String clientId = manager.getClientid(this);
        boolean firstStart = clientId == null;
        if (firstStart) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(EXTRA_CLIENT_ID, clientId).apply();
        }
        Class<? extends GTIntentService> target = manager.getIntentService();
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (target != null && (firstStart || payload != null)) {
            Intent forward = new Intent(this, target).putExtra(EXTRA_CLIENT_ID, clientId);
            if (payload != null) {
                forward.putExtra(EXTRA_PAYLOAD, payload).putExtra(EXTRA_MESSAGE_ID, intent.getStringExtra(EXTRA_MESSAGE_ID));
            }
            startService(forward);
        }
        if (payload != null) {
            sendBroadcast(new Intent(ACTION).setPackage(getPackageName())
                    .putExtra("action", GET_MSG_DATA).putExtra("payload", payload));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

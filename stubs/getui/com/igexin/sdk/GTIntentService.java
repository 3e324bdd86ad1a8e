// Stand-in for Getui's push SDK (com.igexin.sdk.GTIntentService): the app's callback service for push events.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Started by PushService with either the client id (first start) or a message, and calls the
 * matching callback on the main thread.
 */
public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(PushService.EXTRA_PAYLOAD)) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(PushService.EXTRA_MESSAGE_ID)));
            } else if (intent.hasExtra(PushService.EXTRA_CLIENT_ID)) {
                onReceiveServicePid(this, Process.myPid());
                onReceiveClientId(this, intent.getStringExtra(PushService.EXTRA_CLIENT_ID));
                onReceiveOnlineState(this, true);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

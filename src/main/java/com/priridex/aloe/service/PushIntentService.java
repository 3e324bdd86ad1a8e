/*
 * Receives the push SDK's intent-service callbacks and only logs each one at error level under the
 * GTIntentService tag: the service process id, the client id, online state changes, and for
 * transmitted messages and command results just their message id and client id.
 */
package com.priridex.aloe.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Log.e("GTIntentService", "onReceiveClientId -> onReceiveServicePid = " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The message payload is not read here; only its id is logged.
        Log.e("GTIntentService", "onReceiveClientId -> gtTransmitMessage = " + gtTransmitMessage.getMessageId());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Log.e("GTIntentService", "onReceiveClientId -> onReceiveOnlineState = " + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e("GTIntentService", "onReceiveClientId -> onReceiveCommandResult = " + gtCmdMessage.getClientId());
    }

}

/*
 * Handles push broadcasts: for action 10001 it reads the byte payload, turns it into a string with
 * the platform default charset, logs it, parses it with Gson into a PowerPushMsg and resolves the
 * message's type name through PushType.valueOf before switching on it.
 */
package com.priridex.aloe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priridex.aloe.bean.po.enums.PushType;
import com.priridex.aloe.bean.po.push.PowerPushMsg;

public class GeTuiReceiver extends BroadcastReceiver {

    private static final String TAG = GeTuiReceiver.class.getSimpleName();

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int actionId = bundle.getInt("action");
        if(actionId == 10001) {
            // 透传数据
            byte[] payload = bundle.getByteArray("payload");
            if (payload != null) {
                String data = new String(payload);
                Log.d(TAG, "push message:" + data);
                Gson gson = new Gson();
                PowerPushMsg msg = gson.fromJson(data, new TypeToken<PowerPushMsg>(){}.getType());
                // Gson returns null for an empty payload string, so such a message stops here.
                if(msg == null || PushType.valueOf(msg.getType()) == null) return;
                switch (PushType.valueOf(msg.getType())) {
                    default:
                        break;
                }
            }
        }
    }
}

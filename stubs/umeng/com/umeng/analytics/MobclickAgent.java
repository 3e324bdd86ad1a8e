// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): an analytics service, not available here.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Hands what it is given to the log, where the real SDK would send it to Umeng.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "catch uncaught exceptions: " + enabled);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event: " + eventId);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause: " + context.getClass().getName());
    }
}

// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp): billing is not rebuilt here.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Billing stand-in. {@link #createPayment} never pays: it answers, as the SDK's payment screen
 * would, through the activity's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) with
 * pay_result "cancel". Only a test may deliver another result, by calling onActivityResult itself.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x1DA;

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent()
                .putExtra("pay_result", "cancel")
                .putExtra("error_msg", "user_cancelled")
                .putExtra("extra_msg", "no payment channel in this build");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    deliver(activity, data);
                }
            }
        });
    }

    private static void deliver(Activity activity, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

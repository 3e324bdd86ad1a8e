package com.priridex.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar and immersive-mode helpers.
 */
public class ImmersiveHelper {

    /**
     * Height of the system status bar in pixels, 0 when the platform doesn't define it.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Hides the navigation bar in sticky immersive mode while keeping the layout stable.
     */
    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

/*
 * Shows a Snackbar in one of three colors (orange, gray, red) with a short or long duration, one
 * method for each combination. Each method calls ImmersiveHelper.hideSystemUi, anchors the
 * Snackbar to the first child of the activity's content view, colors its view from a color
 * resource, and adds an action labeled R.string.i_know. Tapping the action dismisses the Snackbar
 * and resets the decor view's system UI flags to visible. That reset runs only on the tap, not
 * when the Snackbar times out.
 */
package com.priridex.common.utils;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

import com.priridex.common.R;

public class SnackbarUtils {
    /**
     * Orange background from R.color.orange_003, LENGTH_LONG.
     */
    public static void showLongOrange(final Activity activity, String message) {
        try {
            ImmersiveHelper.hideSystemUi(activity);
            // android.R.id.content is the frame that holds the layout set with setContentView. Its
            // first child is the anchor, and Snackbar.make searches upward from it for a parent to
            // attach to.
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // snackbar is final so that the click listener below can dismiss this same instance.
            final Snackbar snackbar = Snackbar
                    .make(viewGroup.getChildAt(0), message, Snackbar.LENGTH_LONG);
            View mView = snackbar.getView();
            // The color resource is resolved to an ARGB int and painted over the Snackbar's
            // default background.
            mView.setBackgroundColor(activity.getResources().getColor(R.color.orange_003));
            snackbar.setAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag on the
                    // decor view.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as showLongOrange, but with LENGTH_SHORT.
     */
    public static void showShortOrange(final Activity activity, String message) {
        try {
            ImmersiveHelper.hideSystemUi(activity);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            final Snackbar snackbar = Snackbar
                    .make(viewGroup.getChildAt(0), message, Snackbar.LENGTH_SHORT);
            View mView = snackbar.getView();
            mView.setBackgroundColor(activity.getResources().getColor(R.color.orange_003));
            snackbar.setAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gray background from R.color.gray_001, LENGTH_SHORT. Otherwise it matches the orange methods
     * step for step.
     */
    public static void showShortGray(final Activity activity, String message) {
        try {
            ImmersiveHelper.hideSystemUi(activity);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            final Snackbar snackbar = Snackbar
                    .make(viewGroup.getChildAt(0), message, Snackbar.LENGTH_SHORT);
            View mView = snackbar.getView();
            mView.setBackgroundColor(activity.getResources().getColor(R.color.gray_001));
            snackbar.setAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long counterpart of showShortGray.
     */
    public static void showLongGray(final Activity activity, String message) {
        try {
            // Same sequence with a gray background and a long duration.
            ImmersiveHelper.hideSystemUi(activity);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            final Snackbar snackbar = Snackbar
                    .make(viewGroup.getChildAt(0), message, Snackbar.LENGTH_LONG);
            View mView = snackbar.getView();
            mView.setBackgroundColor(activity.getResources().getColor(R.color.gray_001));
            snackbar.setAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Red background from R.color.red_001, LENGTH_LONG.
     */
    public static void showLongRed(final Activity activity,String message) {
        try {
            ImmersiveHelper.hideSystemUi(activity);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            final Snackbar snackbar = Snackbar
                    .make(viewGroup.getChildAt(0), message, Snackbar.LENGTH_LONG);
            View mView = snackbar.getView();
            mView.setBackgroundColor(activity.getResources().getColor(R.color.red_001));
            snackbar.setAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short counterpart of showLongRed. Only the duration differs.
     */
    public static void showShortRed(final Activity activity, String message) {
        try {
            ImmersiveHelper.hideSystemUi(activity);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            final Snackbar snackbar = Snackbar
                    .make(viewGroup.getChildAt(0), message, Snackbar.LENGTH_SHORT);
            View mView = snackbar.getView();
            mView.setBackgroundColor(activity.getResources().getColor(R.color.red_001));
            snackbar.setAction(R.string.i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

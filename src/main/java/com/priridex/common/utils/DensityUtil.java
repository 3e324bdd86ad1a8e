package com.priridex.common.utils;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * Converts dp to pixels, and shows a popup menu of strings.
 */
public class DensityUtil {

    /**
     * Told which entry of the popup menu was picked.
     */
    public interface MenuCallback {
        void onItemSelected(String item, int index);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Shows the items in a popup menu anchored at the view.
     */
    public static void showPopupMenu(final List<String> items, Context context, View anchor, final MenuCallback callback) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.size(); i++) {
            popupMenu.getMenu().add(0, i, i, items.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                callback.onItemSelected(items.get(item.getItemId()), item.getItemId());
                return true;
            }
        });
        popupMenu.show();
    }
}

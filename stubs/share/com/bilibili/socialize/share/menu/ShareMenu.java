// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the menu-style share menu.
package com.bilibili.socialize.share.menu;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;
import java.util.List;

/**
 * A popup menu of the targets set by {@link #setItems} (all targets when none were set).
 */
public class ShareMenu extends SharePopup {
    private static List<ShareTarget> items;

    public static void setItems(ShareTarget... targets) {
        items = Arrays.asList(targets);
    }

    public ShareMenu(FragmentActivity activity, View anchor, OnDismissListener dismissListener,
                     AdapterView.OnItemClickListener itemClickListener) {
        super(activity, anchor, dismissListener, itemClickListener, items != null ? items : allTargets());
    }
}

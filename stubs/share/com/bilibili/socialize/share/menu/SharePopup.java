// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the popup-style share menu.
package com.bilibili.socialize.share.menu;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Share targets in a popup list below an anchor view.
 */
public class SharePopup extends ShareView {
    private final View anchor;
    private final List<ShareTarget> targets;
    private ListPopupWindow popup;

    public SharePopup(FragmentActivity activity, View anchor, OnDismissListener dismissListener,
                      AdapterView.OnItemClickListener itemClickListener) {
        this(activity, anchor, dismissListener, itemClickListener, allTargets());
    }

    SharePopup(FragmentActivity activity, View anchor, OnDismissListener dismissListener,
               AdapterView.OnItemClickListener itemClickListener, List<ShareTarget> targets) {
        super(activity, dismissListener, itemClickListener);
        this.anchor = anchor;
        this.targets = targets;
    }

    @Override
    public void show() {
        popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(createAdapter(targets));
        popup.setOnItemClickListener(itemClickListener);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
            }
        });
        popup.show();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}

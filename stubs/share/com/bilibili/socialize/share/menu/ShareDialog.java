// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the dialog-style share menu.
package com.bilibili.socialize.share.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * All share targets in a dialog.
 */
public class ShareDialog extends ShareView {
    private Dialog dialog;

    public ShareDialog(FragmentActivity activity, OnDismissListener dismissListener,
                       AdapterView.OnItemClickListener itemClickListener) {
        super(activity, dismissListener, itemClickListener);
    }

    @Override
    public void show() {
        ListView listView = new ListView(activity);
        listView.setAdapter(createAdapter(allTargets()));
        listView.setOnItemClickListener(itemClickListener);
        dialog = new Dialog(activity);
        dialog.setContentView(listView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dismissListener.onDismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

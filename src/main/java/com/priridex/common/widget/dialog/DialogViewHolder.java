package com.priridex.common.widget.dialog;

import android.view.View;

import com.priridex.common.base.adapter.ViewHolder;

/**
 * The holder of a BaseDialog's content view.
 */
public class DialogViewHolder extends ViewHolder {

    public DialogViewHolder(View view) {
        super(view);
    }
}

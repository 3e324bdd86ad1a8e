package com.priridex.common.widget.dialog.sheet;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.design.widget.BottomSheetDialog;

import com.priridex.common.base.adapter.ViewHolder;

/**
 * A bottom sheet dialog built from a layout and shown at once. A subclass fills the layout in
 * convert or bindView (either one; convert calls bindView), once, when the sheet is built; show
 * shows the same sheet again.
 */
public abstract class SheetDialogHelper<T> {

    private final BottomSheetDialog dialog;

    public SheetDialogHelper(Context context, @LayoutRes int layoutId, T data) {
        dialog = new BottomSheetDialog(context);
        ViewHolder holder = ViewHolder.createViewHolder(context, null, layoutId);
        dialog.setContentView(holder.getConvertView());
        convert(holder, data);
        dialog.show();
    }

    public void convert(ViewHolder holder, T data) {
        bindView(holder, data);
    }

    public void bindView(ViewHolder holder, T data) {
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

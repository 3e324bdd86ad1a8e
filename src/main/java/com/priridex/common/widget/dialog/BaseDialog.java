/*
 * Builds a no-title DialogFragment from a layout resource and lets a subclass fill the inflated
 * view through convertView. The setter chain stores layout, style, dim, side margin and
 * outside-touch cancel in fields, which are saved into the instance state and read back in
 * onCreate, so a recreated dialog keeps them; onStart then applies dim, width and cancel to the
 * shown dialog's window.
 */
package com.priridex.common.widget.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog fragment built from a layout: the setters configure it and return it, so a dialog is
 * set up in one chain that ends with show. The width is the screen's less the margin on each
 * side.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    protected int layoutId;
    private int dialogStyle;
    private float dimAmount = 0.5f;
    private int margin;
    private boolean outCancel = true;

    /**
     * Called from onCreateView with the freshly inflated content and this dialog, before the view
     * is returned.
     */
    public abstract void convertView(DialogViewHolder holder, BaseDialog dialog);

    public BaseDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public BaseDialog setDialogStyle(@StyleRes int dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        // The current time as tag gives each show its own tag.
        show(manager, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields set by the chain are not fragment arguments, so after recreation they come only
        // from the saved bundle.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
            dialogStyle = savedInstanceState.getInt("dialogStyle");
            dimAmount = savedInstanceState.getFloat("dimAmount");
            margin = savedInstanceState.getInt("margin");
            outCancel = savedInstanceState.getBoolean("outCancel");
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate; a
        // style of 0 leaves the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
        outState.putInt("dialogStyle", dialogStyle);
        outState.putFloat("dimAmount", dimAmount);
        outState.putInt("margin", margin);
        outState.putBoolean("outCancel", outCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId must be set before the fragment creates its view.
        View view = inflater.inflate(layoutId, container, false);
        convertView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because by then the dialog and its window exist.
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // The margin is in pixels and taken off both sides: a 1080-pixel-wide screen with
            // margin 40 gives a width of 1000.
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * margin;
            window.setAttributes(params);
        }
    }
}

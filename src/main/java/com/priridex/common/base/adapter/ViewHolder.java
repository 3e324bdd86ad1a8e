/*
 * Wraps one inflated view for RecyclerView rows and for other inflated layouts, and finds each
 * child view by id once, then keeps it in a SparseArray. Every setter goes through getView and
 * returns the holder, so calls can be chained. The casts in the setters fail with
 * ClassCastException when an id names a view of another kind.
 */
package com.priridex.common.base.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one inflated layout and caches the views looked up in it by id. The one holder of the
 * project's list adapters, sheet dialogs, loading tips and panels.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to its child view, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /**
     * Inflates layoutId into parent; with attach true the holder's root is the parent itself.
     */
    public static ViewHolder get(Context context, ViewGroup parent, @LayoutRes int layoutId, boolean attach) {
        // With attach false, parent only supplies layout parameters, and the row is left for
        // RecyclerView to add itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, attach));
    }

    public static ViewHolder create(Context context, ViewGroup parent, @LayoutRes int layoutId, boolean attach) {
        return get(context, parent, layoutId, attach);
    }

    /**
     * Same as get, always without attaching.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        return get(context, parent, layoutId, false);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A null result is stored too, but it reads the same as absent, so that id is searched
        // again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(@IdRes int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Shows the view, or takes it out of the layout (GONE).
     */
    public ViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * true shows the view and false makes it GONE, exactly as setVisible does.
     */
    public ViewHolder setGone(@IdRes int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    /**
     * Works for any Checkable, not only CompoundButton.
     */
    public ViewHolder setChecked(@IdRes int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public ViewHolder setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnClick(@IdRes int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    public ViewHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}

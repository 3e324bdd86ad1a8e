package com.priridex.common.adapter.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of a ListView row: keeps the row view as its tag and caches the views found in it.
 */
public class ListViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ListViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ListViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}

package com.priridex.aloe.ui.site.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the rows of a RecyclerView's adapter, bound afresh, whether or not they are laid
 * out on screen.
 */
public final class Rows {

    private Rows() {
    }

    /** A freshly bound row of the list, whether or not it is on screen. */
    @SuppressWarnings("unchecked")
    public static View bound(RecyclerView view, int position) {
        RecyclerView.Adapter adapter = view.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the view with this id in every row that has one. */
    public static List<String> texts(RecyclerView view, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getItemCount(); i++) {
            TextView text = bound(view, i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}

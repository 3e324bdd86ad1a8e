package com.priridex.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter. A tap on a tag selects it (one tag at a time) and a tap
 * on the selected tag unselects it; the tag view's selected state shows it.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private int selected = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final TagAdapter adapter) {
        this.adapter = adapter;
        selected = -1;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected == position) {
                        v.setSelected(false);
                        selected = -1;
                        adapter.onUnselected(position, v);
                    } else {
                        if (selected != -1) {
                            getChildAt(selected).setSelected(false);
                            adapter.onUnselected(selected, getChildAt(selected));
                        }
                        v.setSelected(true);
                        selected = position;
                        adapter.onSelected(position, v);
                    }
                }
            });
            addView(view);
        }
    }
}

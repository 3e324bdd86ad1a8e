package com.priridex.common.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per tag; onSelected and onUnselected hear of taps that select or
 * unselect a tag.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }
}

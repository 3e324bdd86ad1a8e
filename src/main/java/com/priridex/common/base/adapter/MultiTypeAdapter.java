package com.priridex.common.base.adapter;

import android.content.Context;

import com.priridex.common.base.adapter.multitype.ItemTypeCallback;

import java.util.List;

/**
 * CommonAdapter whose row layout depends on each item: the callback gives an item's type, and the
 * layout for that type.
 */
public abstract class MultiTypeAdapter<T> extends CommonAdapter<T> {

    private final ItemTypeCallback<T> callback;

    public MultiTypeAdapter(Context context, List<T> datas, ItemTypeCallback<T> callback) {
        super(context, 0, datas);
        this.callback = callback;
    }

    @Override
    protected int getRowViewType(int row) {
        return callback.getItemType(row, mDatas.get(row));
    }

    @Override
    protected int getRowLayoutId(int viewType) {
        return callback.getLayoutId(viewType);
    }
}

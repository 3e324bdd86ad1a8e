/*
 * Binds a list to ListView rows that all use one layout. getView reuses or inflates a row through
 * ListViewHolder and passes it to the subclass's convert together with the item and position. A
 * null list shows as an empty list.
 */
package com.priridex.common.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list with one row layout; subclasses fill each row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    protected abstract void convert(ListViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this does not check for null, but ListView only asks for positions
        // below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is assumed to carry its ListViewHolder as its tag. A new row is inflated
        // with the parent's context and is not attached to the parent.
        ListViewHolder holder = convertView == null
                ? new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false))
                : (ListViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}

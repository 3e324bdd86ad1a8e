package com.priridex.common.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;

import com.priridex.common.adapter.recycler.section.ItemConfig;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * CommonAdapter that puts a title row before each run of items with the same section title. Items
 * keep the adapter's layout; title rows use the config's layout.
 */
public abstract class ItemAdapter<T> extends CommonAdapter<T> {

    private static final int TYPE_TITLE = 1;

    private final ItemConfig<T> config;
    /** A String for a title row, an Integer data index for an item row. */
    private final List<Object> rows = new ArrayList<>();

    public ItemAdapter(Context context, int layoutId, List<T> datas, ItemConfig<T> config) {
        super(context, layoutId, datas);
        this.config = config;
    }

    @Override
    protected int getRowCount() {
        rows.clear();
        String title = null;
        for (int i = 0; i < getDataCount(); i++) {
            String itemTitle = config.getItemTitle(mDatas.get(i));
            if (i == 0 || !TextUtils.equals(title, itemTitle)) {
                rows.add(itemTitle == null ? "" : itemTitle);
            }
            title = itemTitle;
            rows.add(i);
        }
        return rows.size();
    }

    @Override
    protected int getRowViewType(int row) {
        return rows.get(row) instanceof String ? TYPE_TITLE : 0;
    }

    @Override
    protected int getRowLayoutId(int viewType) {
        return viewType == TYPE_TITLE ? config.getItemLayoutId() : mLayoutId;
    }

    @Override
    protected void bindRow(ViewHolder holder, int row) throws Exception {
        Object item = rows.get(row);
        if (item instanceof String) {
            holder.setText(config.getTitleViewId(), (String) item);
        } else {
            int index = (Integer) item;
            convert(holder, mDatas.get(index), index);
        }
    }
}

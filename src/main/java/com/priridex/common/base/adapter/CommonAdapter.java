package com.priridex.common.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.priridex.common.widget.refresh.BaseItem;
import com.priridex.common.widget.refresh.LoadMoreFooter;

import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout, an optional header item at the top and an
 * optional load-more footer at the bottom. Subclasses fill each row in convert, whose position is
 * the index in the data list.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    private BaseItem headerItem;
    private LoadMoreFooter footer;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t, int position) throws Exception;

    public void addHeader(BaseItem item) {
        this.headerItem = item;
    }

    public void addFooter(LoadMoreFooter footer) {
        this.footer = footer;
    }

    public void setLoadMoreView(LoadMoreFooter footer) {
        addFooter(footer);
    }

    /**
     * Puts the footer back to idle, hiding its loading, error and no-more views.
     */
    public void reset() {
        if (footer != null) {
            footer.setState(1);
        }
    }

    /**
     * The number of data items, without header and footer.
     */
    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public boolean isEmpty() {
        return getDataCount() == 0;
    }

    /**
     * Rows between header and footer; subclasses that add rows of their own override the four
     * row methods below.
     */
    protected int getRowCount() {
        return getDataCount();
    }

    protected int getRowViewType(int row) {
        return 0;
    }

    protected int getRowLayoutId(int viewType) {
        return mLayoutId;
    }

    protected void bindRow(ViewHolder holder, int row) throws Exception {
        convert(holder, mDatas.get(row), row);
    }

    private int headerCount() {
        return headerItem == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getRowCount() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerItem != null && position == 0) {
            return TYPE_HEADER;
        }
        int row = position - headerCount();
        if (footer != null && row == getRowCount()) {
            return TYPE_FOOTER;
        }
        return getRowViewType(row);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return ViewHolder.get(mContext, parent, headerItem.getLayoutId(), false);
        }
        if (viewType == TYPE_FOOTER) {
            ViewHolder holder = ViewHolder.get(mContext, parent, footer.getLayoutId(), false);
            footer.setView(holder);
            return holder;
        }
        return ViewHolder.get(mContext, parent, getRowLayoutId(viewType), false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            return;
        }
        if (viewType == TYPE_HEADER) {
            headerItem.bindData(holder, headerItem.getData());
            return;
        }
        try {
            bindRow(holder, position - headerCount());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

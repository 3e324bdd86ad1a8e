/*
 * Holds a footer's ViewHolder and an integer state, and maps each state onto the visibility of
 * three child views whose ids subclasses supply. setState always stores the state but only redraws
 * while a holder is attached. setView does not replay the stored state, so a state set before the
 * holder arrives shows only after setState is called again.
 */
package com.priridex.common.widget.refresh;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.Log;

import com.priridex.common.base.adapter.ViewHolder;

/**
 * 描述：底部加载更多
 */
public abstract class LoadMoreFooter {

    private ViewHolder view;
    private int state = 1;
    private boolean initialized=false;

    /**
     * @param state 加载的状态
     */
    public void setState(int state) {
        this.state = state;
        Log.d("viewHolder",""+view);
        if (view != null) {
            switch (this.state) {
                case 1://空闲状态
                    showLoadingView(view, false);
                    showErrorView(view, false);
                    showNoMoreView(view, false);
                    break;
                case 2://加载中
                    showLoadingView(view, true);
                    showErrorView(view, false);
                    showNoMoreView(view, false);
                    break;
                case 3://加载失败
                    showLoadingView(view, false);
                    showErrorView(view, true);
                    showNoMoreView(view, false);
                    break;
                case 4://加载到底
                    showLoadingView(view, false);
                    showErrorView(view, false);
                    showNoMoreView(view, true);
                    break;
                // Any other value is stored but changes no visibility.
                default:
                    break;
            }
        }
    }

    public ViewHolder setView(ViewHolder holder) {
        view = holder;
        return view;
    }

    private void showLoadingView(ViewHolder holder, boolean show) {
        holder.setVisible(getLoadingId(), show);
    }

    private void showErrorView(ViewHolder holder, boolean show) {
        holder.setVisible(getErrorId(), show);
    }

    private void showNoMoreView(ViewHolder holder, boolean show) {
        // An id of 0 means the footer has no no-more view, so the view is skipped; the loading and
        // error ids get no such check.
        int resId = getNoMoreId();
        if (resId != 0) {
            holder.setVisible(resId, show);
        }
    }

    /**
     * 获取布局文件
     */
    public abstract @LayoutRes
    int getLayoutId();

    protected abstract
    @IdRes
    int getLoadingId();

    protected abstract
    @IdRes
    int getErrorId();

    protected abstract
    @IdRes
    int getNoMoreId();

    public ViewHolder getView() {
        return view;
    }
}

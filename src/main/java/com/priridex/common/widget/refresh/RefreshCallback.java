/*
 * Receives refresh, paging, reload and refresh-completion events from the refresh layout.
 */
package com.priridex.common.widget.refresh;

/**
 * 描述：刷新回调
 */
public interface RefreshCallback {
    void onRefresh();
    void onLoadMore(int pageIndex, int pageSize);
    void onReload();
    void onRefreshComplete();
}

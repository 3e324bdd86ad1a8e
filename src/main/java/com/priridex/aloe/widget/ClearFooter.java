/*
 * Points LoadMoreFooter at the item_footer_clear layout and at the ids of its loading, error and
 * no-more containers, which are the base class's hooks for each footer state.
 */
package com.priridex.aloe.widget;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.LoadMoreFooter;

public class ClearFooter extends LoadMoreFooter {
    @Override
    public int getLayoutId() {
        return (R.layout.item_footer_clear);
    }

    @Override
    protected int getLoadingId() {
        return (R.id.ll_load_more);
    }

    @Override
    protected int getErrorId() {
        return (R.id.ll_load_error);
    }

    @Override
    protected int getNoMoreId() {
        return (R.id.ll_no_more);
    }
}

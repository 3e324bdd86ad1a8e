/*
 * Supplies the standard footer layout and the ids of its loading, error and no-more sections,
 * which LoadMoreFooter needs to switch between states.
 */
package com.priridex.common.widget.refresh;

import com.priridex.common.R;

public class NormalLoadMoreFooter extends LoadMoreFooter {
    @Override
    public int getLayoutId() {
        return R.layout.item_footer_normal;
    }

    @Override
    protected int getLoadingId() {
        return R.id.ll_load_more;
    }

    @Override
    protected int getErrorId() {
        return R.id.ll_load_error;
    }

    @Override
    protected int getNoMoreId() {
        return R.id.ll_no_more;
    }
}

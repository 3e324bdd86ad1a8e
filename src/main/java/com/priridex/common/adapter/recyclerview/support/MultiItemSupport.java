/*
 * Bridges the getItemViewType name to ItemTypeCallback: getItemType forwards unchanged, and
 * subclasses still supply getLayoutId for each returned type.
 */
package com.priridex.common.adapter.recyclerview.support;

import com.priridex.common.base.adapter.multitype.ItemTypeCallback;

/**
 * ItemTypeCallback whose item type method is named getItemViewType.
 */
public abstract class MultiItemSupport<T> implements ItemTypeCallback<T> {

    public abstract int getItemViewType(int position, T t);

    @Override
    public int getItemType(int position, T t) {
        return getItemViewType(position, t);
    }
}

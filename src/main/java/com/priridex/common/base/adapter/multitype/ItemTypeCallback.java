package com.priridex.common.base.adapter.multitype;

/**
 * Tells MultiTypeAdapter the type of each item and the row layout of each type.
 */
public interface ItemTypeCallback<T> {

    int getLayoutId(int itemType);

    int getItemType(int position, T t);
}

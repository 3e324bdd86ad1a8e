/*
 * Pairs one data object, fixed at construction, with a layout id and a step that binds data into a
 * ViewHolder.
 */
package com.priridex.common.widget.refresh;

import android.support.annotation.LayoutRes;

import com.priridex.common.base.adapter.ViewHolder;

/**
 * 描述：item抽象类
 */
public abstract class BaseItem<T>{
    private T data;

    public BaseItem(T t) {
        this.data = t;
    }

    public T getData() {
        return this.data;
    }

    abstract public @LayoutRes
    int getLayoutId();

    abstract public void bindData(ViewHolder holder, T t);
}

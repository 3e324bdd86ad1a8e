/*
 * Hands the context, data and support straight to MultiTypeAdapter, where the support picks each
 * row's type and layout; subclasses fill rows in convert.
 */
package com.priridex.common.adapter.recyclerview;

import android.content.Context;

import com.priridex.common.adapter.recyclerview.support.MultiItemSupport;
import com.priridex.common.base.adapter.MultiTypeAdapter;

import java.util.List;

/**
 * MultiTypeAdapter under the name the image picker uses.
 */
public abstract class MultiItemAdapter<T> extends MultiTypeAdapter<T> {

    public MultiItemAdapter(Context context, List<T> datas, MultiItemSupport<T> support) {
        super(context, datas, support);
    }
}

package com.priridex.aloe.widget.wheelmanage.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter {

    /**
     * 获取View列数
     *
     */
    int getItemCount();

    /**
     * 得到一个View对应的列，如果列滚出了界限，View 对象(convertView)将为null
     *
     * @param index 列数
     * @return View对应的列
     */
    View getItemView(int index, View convertView, ViewGroup parent);

    /**
     * 获取空View
     */
    View getEmptyView(View convertView, ViewGroup parent);

    /**
     * 注册数据改变的观察者
     *
     * @param observer 观察者部件
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销数据改变的观察者
     *
     * @param observer 观察者部件
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}

/*
 * Keeps the DataSetObserver list for a wheel adapter, so subclasses only supply items and call
 * notifyDataChangedEvent after changing their data. The list is created on the first registration
 * and stays null until then.
 */
package com.priridex.aloe.widget.wheelmanage.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮适配器基类，实现注册监听相关方法
 */
public abstract class BaseWheelAdapter implements WheelAdapter {
    // Observers
    private List<DataSetObserver> observers;

    /**
     * A LinkedList keeps duplicates, so an observer registered twice receives onChanged twice.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    /**
     * Removes only the first matching entry, and does nothing before any registration.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the registered observers that the data has changed, so the wheel refreshes.
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    /**
     * By default there is no empty view; TextWheelAdapter overrides this.
     */
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}

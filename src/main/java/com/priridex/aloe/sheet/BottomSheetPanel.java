/*
 * Each subclass binds one data object to a layout placed in a bottom-sheet container, and each
 * constructed panel records that container's BottomSheetBehavior in a static registry keyed first
 * by the context's class simple name and then by layout id. State changes then act on every panel
 * registered under the same context class: expanding one layout collapses the others, and any
 * other state is applied to all of them. New data reaches the screen through setData,
 * setDataAndState or refresh, each of which calls the subclass's bindView. A panel must be
 * constructed under a context class before the static helpers or state methods are used with that
 * class, because they look up its inner map without a null check.
 */
package com.priridex.aloe.sheet;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;

import com.priridex.common.base.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 使用BottomSheetBehavior的抽象类，旨在如果想添加一个抽屉，就新写一个子类，减少复用性代码
 * Uses {@link android.support.design.widget.BottomSheetBehavior}. To use the class as follow:
 * <pre>
 * new BottomSheetPanel(context, layoutId, container, data) {
 *     {@code @Override}
 *     public void bindView(ViewHolder binding, T data) {
 *         ...
 *     }
 * };
 * </pre>
 * it turns the container into a BottomSheetBehavior component, that can be swiped in and out by user, or bind
 * a data and let the panel show it.
 *
 * @param <T> 绑定的数据类型
 */
public abstract class BottomSheetPanel<T> {

    /**
     * Built once in the constructor from the layout and container; the null checks before bindView
     * guard against it being unset.
     */
    ViewHolder binding;
    T data;
    int layoutId;
    Context context;

    /**
     * Keyed by getSimpleName, so two live instances of the same activity class share one inner
     * map, and a later panel with the same layout id replaces the earlier behavior.
     */
    static Map<String, Map<Integer, BottomSheetBehavior>> behaviorRegistry = new HashMap<>(); //context->layout->behavior


    /**
     * Starts the sheet hidden.
     */
    public BottomSheetPanel(Context context, @LayoutRes int layoutId, ViewGroup container, T data) {
        this(context, layoutId, container, data, BottomSheetBehavior.STATE_HIDDEN);
    }

    public BottomSheetPanel(Context context, @LayoutRes int layoutId, ViewGroup container, T data, int initState) {
        // With data present, this binding is used by bindView inside this constructor, so bindView
        // runs before any subclass field initializers or subclass constructor body.
        this.binding = ViewHolder.get(context, container, layoutId, true);
        this.data = data;
        this.layoutId = layoutId;
        this.context = context;

        // BottomSheetBehavior.from throws IllegalArgumentException unless the container is a
        // CoordinatorLayout child carrying a BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(container);
        behavior.setState(initState);

        // The first panel for a context class creates its inner map; later panels add to it or
        // overwrite the entry for the same layout id.
        if (BottomSheetPanel.behaviorRegistry.get(context.getClass().getSimpleName()) == null) {
            //创建layout->behavior
            Map<Integer, BottomSheetBehavior> behaviors = new HashMap<>();
            behaviors.put(layoutId, behavior);
            //初始化context->layout->behavior
            BottomSheetPanel.behaviorRegistry.put(context.getClass().getSimpleName(), behaviors);
        } else {
            behaviorRegistry.get(context.getClass().getSimpleName()).put(layoutId, behavior);
        }

        // Binding is skipped when the constructor gets null data; setData and refresh do pass null
        // on to bindView.
        if (data != null) {
            bindView(binding, data);
        }
    }

    /**
     * Rebinds the stored data, which may be null, to redraw after that data has changed in place.
     */
    public void refresh() {
        if (binding != null) {
            bindView(binding, data);
        }
    }

    /**
     * set data and refresh view
     */
    public void setData(T data) {
        this.data = data;
        if (binding != null) {
            bindView(binding, data);
        }
    }

    /**
     * set data and state( hide, expend, etc. )
     */
    public void setDataAndState(T data, int state) {
        this.data = data;
        // The state is applied to the registry before the view is rebound with the new data.
        setStateForLayout(this.layoutId, state);
        if (binding != null) {
            bindView(binding, data);
        }
    }

    /**
     * bind data
     */
    public abstract void bindView(ViewHolder binding, T data);

    public View findView(@IdRes int id) {
        return binding.getView(id);
    }

    /**
     * expand for a specific layout, collapse others; any other state is applied to all
     */
    public void setStateForLayout(@LayoutRes int layoutId, int state) {
        // For example, with layouts A, B and C registered, an EXPANDED call for B expands B and
        // collapses A and C, while a HIDDEN call hides all three.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();//某个context
            while(iterator.hasNext()) {
                Integer id = iterator.next();
                // An int compared with an Integer unboxes, so this compares values, not
                // references.
                if(layoutId == id) {
                    behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        } else {
            Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();//某个context
            while(iterator.hasNext()) {
                Integer id = iterator.next();
                behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(state);
            }
        }

    }

    /**
     * expand for self, collapse others; any other state is applied to all
     */
    public void setStateForSelf(int state) {
        // Works like setStateForLayout with this panel's own layout id.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();//某个context
            while(iterator.hasNext()) {
                Integer id = iterator.next();
                if(layoutId == id) {
                    behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        } else {
            Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();//某个context
            while(iterator.hasNext()) {
                Integer id = iterator.next();
                behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(state);
            }
        }

    }

    public int getState() {
        // Reads whichever behavior is registered under this layout id for the context class, which
        // may belong to a newer panel using the same layout.
        return behaviorRegistry.get(context.getClass().getSimpleName()).get(this.layoutId).getState();
    }

    public void setCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // Installs the callback on the registered behavior for this layout, where it replaces any
        // callback set there before.
        behaviorRegistry.get(context.getClass().getSimpleName()).get(this.layoutId).setBottomSheetCallback(callback);

    }

    /**
     * Collapses every panel registered under the context's class; throws NullPointerException if
     * none was ever registered.
     */
    public static void collapseAll(Context context) {
        Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();//某个context
        while(iterator.hasNext()) {
            Integer id = iterator.next();
            behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    /**
     * Returns on the first expanded behavior found; it does not check for the dragging or settling
     * states.
     */
    public static boolean isAnyExpanded(Context context) {
        Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();//某个context
        while(iterator.hasNext()) {
            Integer id = iterator.next();
            if(behaviorRegistry.get(context.getClass().getSimpleName()).get(id).getState() == BottomSheetBehavior.STATE_EXPANDED) return true;
        }
        return false;
    }

    /**
     * Needs a panel already built under this context class, as collapseAll does.
     */
    public static void hideAll(Context context) {
        Iterator<Integer> iterator = behaviorRegistry.get(context.getClass().getSimpleName()).keySet().iterator();
        while(iterator.hasNext()) {
            Integer id = iterator.next();
            behaviorRegistry.get(context.getClass().getSimpleName()).get(id).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}

/*
 * A CoordinatorLayout behavior that can attach to any view but declares no dependencies.
 * layoutDependsOn is false for every pair, so other views' changes do not reach
 * onDependentViewChanged, which only defers to the base class.
 */
package com.priridex.aloe.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 必须在CoordinatorLayout 内部使用
 */

public class DependentBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * The (Context, AttributeSet) constructor lets the behavior be named in a layout attribute and
     * inflated from XML.
     */
    public DependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }
}

package com.priridex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.priridex.common.R;

/**
 * The screens' toolbar: it inflates the menu named by its app:menu attribute, and its
 * navigation icon, a back arrow unless a screen sets another, goes back in the hosting activity
 * until a screen sets a navigation listener of its own.
 */
public class CommonToolBar extends Toolbar {

    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolBar);
        int menu = a.getResourceId(R.styleable.CommonToolBar_menu, 0);
        a.recycle();
        setNavigationIcon(R.drawable.ic_btn_back);
        if (menu != 0) {
            inflateMenu(menu);
        }
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }
}

/*
 * Builds its own two children, a tab bar and a frame holding the mask, then moves the views
 * declared in XML into that frame beneath the mask. setDropDownMenu creates one tab and one menu
 * view per entry; a tab tap shows that menu alone on the mask and marks its tab selected. current
 * holds the open tab's index, -1 when none is open, and switchMenu, closeMenu and setTabText all
 * read it.
 */
package com.priridex.common.widget.dropdown;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priridex.common.R;
import com.priridex.common.base.adapter.ViewHolder;

import java.util.List;

/**
 * A row of tabs above the content (the views the layout puts in this one); each tab opens its own
 * menu view over the content, on a dimmed mask. A tap on the open tab or on the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    public interface OnInitMenuListener {
        /** Called once per menu, with the holder of the menu view inflated from layoutId. */
        void onInitMenu(ViewHolder viewHolder, int layoutId);
    }

    public interface OnSwitchListener {
        /** Called when the menu of the tab at currentPos opens. */
        void onSwitch(int currentPos);
    }

    private final LinearLayout tabBar;
    private final FrameLayout container;
    /**
     * The dimmed mask; it fills the container and holds the menu views at its top.
     */
    private final FrameLayout popup;
    private int current = -1;
    private OnSwitchListener switchListener;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        popup = new FrameLayout(context);
        popup.setBackgroundColor(ContextCompat.getColor(context, R.color.drop_down_mask));
        popup.setVisibility(GONE);
        popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container = new FrameLayout(context);
        // The mask is added first, so the content views moved in later sit below it.
        container.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children past index 1 came from the XML; each goes into the container at index 0,
        // beneath the mask, until only the tab bar and container remain.
        while (getChildCount() > 2) {
            View content = getChildAt(2);
            removeViewAt(2);
            container.addView(content, 0);
        }
    }

    public void setDropDownMenu(List<String> tabTexts, List<Integer> layouts, OnInitMenuListener listener) {
        // Both are cleared, so calling this again replaces every tab and menu.
        tabBar.removeAllViews();
        popup.removeAllViews();
        // tabTexts and layouts are read by the same index, so layouts needs at least as many
        // entries as tabTexts.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            // Twelve density-independent pixels: at density 3 this is 36 pixels above and below
            // the text.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_tab));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            ViewHolder holder = ViewHolder.get(getContext(), popup, layouts.get(i), false);
            View menu = holder.getConvertView();
            // A clickable menu takes the taps on it, so only taps on the bare mask reach the
            // mask's close listener.
            menu.setClickable(true);
            menu.setVisibility(GONE);
            popup.addView(menu, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The listener runs after the menu is on the mask, once per tab, in tab order.
            listener.onInitMenu(holder, layouts.get(i));
        }
    }

    private void switchMenu(int position) {
        // A tap on the open tab closes it rather than reopening it.
        if (position == current) {
            closeMenu();
            return;
        }
        for (int i = 0; i < popup.getChildCount(); i++) {
            // Menus and tabs were added in the same order, so index i of the mask and of the tab
            // bar belong to the same entry.
            popup.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            tabBar.getChildAt(i).setSelected(i == position);
        }
        popup.setVisibility(VISIBLE);
        current = position;
        if (switchListener != null) {
            switchListener.onSwitch(position);
        }
    }

    /**
     * Sets the text of the tab whose menu is open.
     */
    public void setTabText(String text) {
        // With no menu open, the call does nothing.
        if (current != -1) {
            ((TextView) tabBar.getChildAt(current)).setText(text);
        }
    }

    public void closeMenu() {
        if (current != -1) {
            tabBar.getChildAt(current).setSelected(false);
            // The menu views keep their visibility; the next switchMenu sets it again.
            popup.setVisibility(GONE);
            current = -1;
        }
    }

    public void setSwitchListener(OnSwitchListener switchListener) {
        // Called only when a menu opens, not when it closes.
        this.switchListener = switchListener;
    }
}

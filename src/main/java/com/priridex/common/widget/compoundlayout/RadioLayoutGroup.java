/*
 * Keeps at most one RadioLayout checked, tracked by id. After inflation it walks its view tree,
 * links each RadioLayout to itself and makes it clickable; a RadioLayout that becomes checked
 * calls onChildChecked, which unchecks the previous one found by id and records the new id. A
 * checkedId of -1 means none, and the listener is told only when the recorded id changes.
 */
package com.priridex.common.widget.compoundlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout holding RadioLayouts (at any depth), of which at most one is checked, like a
 * RadioGroup. The listener hears of each change, with -1 when the check is cleared.
 */
public class RadioLayoutGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioLayoutGroup group, int checkedId);
    }

    private int checkedId = -1;
    private OnCheckedChangeListener listener;

    public RadioLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so RadioLayouts added to the tree later are not linked to the
        // group.
        attach(this);
    }

    /**
     * The search stops at a RadioLayout, so its own children are not searched.
     */
    private void attach(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioLayout) {
                RadioLayout radio = (RadioLayout) child;
                radio.group = this;
                radio.setClickable(true);
                // A layout checked in the XML is recorded; if several are, each later one unchecks
                // the one before, leaving the last.
                if (radio.isChecked()) {
                    onChildChecked(radio);
                }
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    void onChildChecked(RadioLayout radio) {
        int id = radio.getId();
        // Unchecking the old one does not call back into the group, since RadioLayout notifies
        // only when set to true, so there is no loop.
        if (checkedId != -1 && checkedId != id) {
            View old = findViewById(checkedId);
            if (old instanceof RadioLayout) {
                ((RadioLayout) old).setChecked(false);
            }
        }
        // Example: with 7 checked, a tap on 9 unchecks 7, then checkedId becomes 9 and the
        // listener gets 9.
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        // A repeated id does not reach the listener.
        if (checkedId != id) {
            checkedId = id;
            if (listener != null) {
                listener.onCheckedChanged(this, id);
            }
        }
    }

    public void check(int id) {
        if (id == -1) {
            clearCheck();
            return;
        }
        View view = findViewById(id);
        // An id that isn't a RadioLayout found under this group is ignored.
        if (view instanceof RadioLayout) {
            ((RadioLayout) view).setChecked(true);
        }
    }

    public void clearCheck() {
        if (checkedId != -1) {
            View old = findViewById(checkedId);
            if (old instanceof RadioLayout) {
                ((RadioLayout) old).setChecked(false);
            }
        }
        // Clears through setCheckedId, so the listener hears -1 once, and only when something was
        // checked.
        setCheckedId(-1);
    }

    public void clearSelection() {
        clearCheck();
    }

    /**
     * The id of the checked RadioLayout, or 0 when none is checked (what SiteCorrectActivity
     * tests for).
     */
    public int getCheckedRadioLayoutId() {
        return checkedId == -1 ? 0 : checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Enables or disables the group with every RadioLayout in it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnabled(this, enabled);
    }

    private static void setEnabled(ViewGroup parent, boolean enabled) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Every descendant is changed, not only RadioLayouts.
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabled((ViewGroup) child, enabled);
            }
        }
    }
}

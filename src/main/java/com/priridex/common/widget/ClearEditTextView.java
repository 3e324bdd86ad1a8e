/*
 * Keeps a clear icon in the right compound-drawable slot while the field has focus and text, and
 * empties the field when a touch is released over that icon; text changes and focus changes both
 * recompute whether the icon shows.
 */
package com.priridex.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.priridex.common.R;

/**
 * An edit text with a clear icon at its end, shown while it has focus and text; a tap on the icon
 * empties it.
 */
public class ClearEditTextView extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // intrinsic size; without them it would draw at zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the first state; at construction the view isn't focused, so the icon starts hidden.
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // Only the right slot changes; the other three compound drawables are passed back as they
        // are.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs inward from the right padding by the icon's width: width 600, right
        // padding 20 and a 48-pixel icon make any x of 532 or more a hit.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // The text change calls updateIcon, which hides the icon; returning true keeps this
            // release from reaching super.onTouchEvent.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

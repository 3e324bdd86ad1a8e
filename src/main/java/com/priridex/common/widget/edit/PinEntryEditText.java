/*
 * Shows a code as a row of equal cells with an underline under each, and calls a listener once
 * typing fills the last cell. The constructor takes the cell count from android:maxLength and
 * installs a matching length filter, so the full-length check in onTextChanged and the cell count
 * in onDraw use the same number. onDraw reads the current text on every frame instead of keeping
 * its own copy.
 */
package com.priridex.common.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * An edit text for a code of a fixed length (android:maxLength, 4 by default), drawn as one cell
 * per character with a line under each. It tells its listener when the last character is
 * entered.
 */
public class PinEntryEditText extends AppCompatEditText {

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence pin);
    }

    private int pinLength = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPinEnteredListener listener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads maxLength from the android namespace; an absent attribute gives -1, and any value
        // of zero or less keeps the default of 4.
        int max = attrs == null ? -1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        if (max > 0) {
            pinLength = max;
        }
        // Replaces all filters with a single length filter, so the text can never hold more
        // characters than there are cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        setBackgroundResource(0);
        setCursorVisible(false);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > lengthBefore holds only when characters were added, so deleting from a
        // full code, or swapping one character for another at full length, does not call back.
        if (listener != null && text.length() == pinLength && lengthAfter > lengthBefore) {
            listener.onPinEntered(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: 400 px of content width and 4 cells give 100 px cells, each underline inset by
        // about 16.7 px at both ends.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) pinLength;
        float space = cell / 6;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText();
        float bottom = getHeight() - getPaddingBottom();
        float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
        for (int i = 0; i < pinLength; i++) {
            float left = getPaddingLeft() + i * cell;
            // i <= text.length() lights each filled cell's line and the next empty one, marking
            // where the next character goes; without focus every line takes the hint colour.
            linePaint.setColor(i <= text.length() && isFocused() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(left + space, bottom, left + cell - space, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + cell / 2, baseline, textPaint);
            }
        }
    }
}

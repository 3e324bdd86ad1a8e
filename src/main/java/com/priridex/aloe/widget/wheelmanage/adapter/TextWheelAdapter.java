/*
 * Turns the text that subclasses return from getItemText into wheel row views. A row is either
 * inflated from a layout, with its TextView found by id, or built in code as a bare TextView when
 * the resource id is -1. Only those code-built TextViews get the shared color, size, centering and
 * one-line styling from styleTextView. getEmptyView follows the same creation path using
 * emptyResId.
 */
package com.priridex.aloe.widget.wheelmanage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文本类型的滚轮适配器
 */


public abstract class TextWheelAdapter extends BaseWheelAdapter {

    // text size
    private int textSize;

    // text color
    private int textColor = 0xFF000000;

    // text view resource
    protected int itemResId;
    /**
     * A value of 0 means the row view itself must be the TextView; any other value is searched for
     * inside the row with findViewById.
     */
    protected int textViewId;
    //空列
    protected int emptyResId;

    // context
    protected Context context;
    // Layout inflater
    protected LayoutInflater inflater;

    // Constructor

    protected TextWheelAdapter(Context context, int itemResource, int textFieldId) {
        this.context = context;
        itemResId = itemResource;
        textViewId = textFieldId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        // An index outside 0..getItemCount()-1 yields null; for example, with 5 items both 5 and
        // -1 return null.
        if (index >= 0 && index < getItemCount()) {
            if (cachedView == null) {
                cachedView = createView(itemResId, parent);
            }
            TextView textView = findTextView(cachedView, textViewId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null text is shown as empty, so a recycled row never keeps the previous item's
                // text.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // -1: 列为代码创建的TextView
                if (itemResId == -1) {
                    styleTextView(textView);
                }
            }
            return cachedView;
        }
        return null;
    }


    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // emptyResId stays 0 unless a subclass sets it, and createView returns null for 0, so by
        // default a missing convertView yields null.
        if (convertView == null) {
            convertView = createView(emptyResId, parent);
        }

        if (emptyResId == -1 && convertView instanceof TextView) {
            TextView textView = (TextView) convertView;
            styleTextView(textView);
        }

        return convertView;
    }

    protected void styleTextView(TextView textView) {
        textView.setTextColor(textColor);
        // The default of 0 keeps the TextView's own size; positive values are in scaled pixels,
        // the unit TextView.setTextSize(float) uses.
        if (textSize > 0) {
            textView.setTextSize(textSize);
        }
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
    }

    protected abstract CharSequence getItemText(int index);

    private TextView findTextView(View view, int textViewId) {
        try {
            // With textViewId 0, a row that is not itself a TextView yields null and its text is
            // skipped. A non-TextView found by id raises IllegalStateException.
            if (textViewId == 0 && view instanceof TextView) {
                return (TextView) view;
            }
            return textViewId != 0 ? (TextView) view.findViewById(textViewId) : null;
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    private View createView(int itemResource, ViewGroup parent) {
        switch (itemResource) {
            // 代码创建TextView
            case -1:
                return new TextView(context);
            // 无布局资源
            case 0:
                return null;
            default:
                return inflater.inflate(itemResource, parent, false);
        }
    }

}

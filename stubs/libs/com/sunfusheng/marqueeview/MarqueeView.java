// Stand-in for sunfusheng's MarqueeView (com.sunfusheng:marqueeview), which no registry here serves:
// a small working replacement with only the members the app calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one line of text at a time and flips to the next every few seconds, as a vertical news
 * ticker does.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /**
     * Replaces the texts shown and starts flipping through them; one text is shown without flipping.
     */
    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        removeAllViews();
        for (CharSequence notice : list) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        if (list.size() > 1) {
            startFlipping();
        }
    }
}

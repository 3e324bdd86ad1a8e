package com.priridex.common.widget.expand;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text view that shows its first line only; a tap shows the whole text and another folds it
 * again.
 */
public class CommonExpandTextView extends AppCompatTextView {

    private boolean expanded;

    public CommonExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : 1);
            }
        });
    }
}

package com.priridex.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.priridex.common.widget.refresh.LoadStateView;

/**
 * The app's confirm button; a disabled button is drawn faded so that it reads as not clickable.
 * As the LoadStateView of a request it is disabled and shows the loading tip while the request runs,
 * and gets its own text back when the request ends.
 */
public class LoadingButton extends AppCompatButton implements LoadStateView {

    private CharSequence idleText;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void showLoading(String tips, boolean dataExist, boolean hasRefresh) {
        if (idleText == null) {
            idleText = getText();
        }
        if (!TextUtils.isEmpty(tips)) {
            setText(tips);
        }
        setEnabled(false);
    }

    @Override
    public void showLoadResult(String tips, boolean dataExist) {
        restore();
    }

    @Override
    public void showLoadError(String tips, boolean dataExist) {
        restore();
    }

    private void restore() {
        if (idleText != null) {
            setText(idleText);
            idleText = null;
        }
        setEnabled(true);
    }
}

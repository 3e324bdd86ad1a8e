/*
 * Adapts a ProgressDialog to LoadStateView: any loading call shows the dialog, and either a result
 * or an error dismisses it. The tip text and page flags are ignored.
 */
package com.priridex.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.priridex.common.widget.refresh.LoadStateView;

public class LoadingDialog extends ProgressDialog implements LoadStateView {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void showLoadResult(String tip, boolean firstPage) {
        dismiss();
    }

    @Override
    public void showLoadError(String tip, boolean firstPage) {
        dismiss();
    }

    @Override
    public void showLoading(String tip, boolean firstPage, boolean retry) {
        show();
    }
}

/*
 * A concrete loading tip built on the loading_tips layout. Each state method sets the visibility
 * of a progress indicator, an info image and a reload button, and sets the text line, all through
 * the ViewHolder. BaseLoadingTip calls these methods from setLoadingTip and gets the button from
 * getReloadButton, so the layout must contain views with the ids used here. The same views are
 * reused across states, so each method resets whatever an earlier state may have changed.
 */
package com.priridex.common.widget.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priridex.common.R;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.NetworkUtils;

public class ComLoadingTip extends BaseLoadingTip {

    public ComLoadingTip(Context context) {
        super(context);
    }

    public ComLoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComLoadingTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTipLayout() {
        // Passed to ViewHolder.create in BaseLoadingTip.initTip, during construction.
        return R.layout.loading_tips;
    }

    @Override
    public void showServerError(ViewHolder tipHolder) {
        // Hides the progress indicator in case the previous state was Loading.
        tipHolder.getView(R.id.pb_loading).setVisibility(GONE);
        tipHolder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((TextView) tipHolder.getView(R.id.tv_tips)).setText(R.string.default_server_error);
        ((ImageView) tipHolder.getView(R.id.iv_info)).setImageResource(R.drawable.ic_cloud_off_black_24dp);
        // Shows the button again in case Loading hid it.
        tipHolder.getView(R.id.bt_reload).setVisibility(View.VISIBLE);
        ((Button) tipHolder.getView(R.id.bt_reload)).setText(R.string.default_reload);
    }

    @Override
    public void showNetworkError(ViewHolder tipHolder) {
        tipHolder.getView(R.id.pb_loading).setVisibility(GONE);
        tipHolder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((TextView) tipHolder.getView(R.id.tv_tips)).setText(R.string.default_server_error);
        // The icon reflects the Wi-Fi state at the moment of this call and is not refreshed later.
        if (NetworkUtils.isWifiConnected(getContext())) {
            ((ImageView) tipHolder.getView(R.id.iv_info)).setImageResource(R.drawable.ic_signal_wifi_3_bar_lock_black_24dp);
        } else {
            ((ImageView) tipHolder.getView(R.id.iv_info)).setImageResource(R.drawable.ic_network_locked_black_24dp);
        }
        tipHolder.getView(R.id.bt_reload).setVisibility(View.VISIBLE);
        ((Button) tipHolder.getView(R.id.bt_reload)).setText(R.string.default_reload);
    }

    @Override
    public void showLoading(ViewHolder tipHolder) {
        // Shows the progress indicator in place of the info image.
        tipHolder.getView(R.id.pb_loading).setVisibility(VISIBLE);
        tipHolder.getView(R.id.iv_info).setVisibility(GONE);
        ((TextView) tipHolder.getView(R.id.tv_tips)).setText(R.string.default_loading);
        // The button is hidden, but its text is still reset so it no longer shows the login label
        // left by showGoLogin.
        tipHolder.getView(R.id.bt_reload).setVisibility(GONE);
        ((Button) tipHolder.getView(R.id.bt_reload)).setText(R.string.default_reload);
    }

    @Override
    public void showEmpty(ViewHolder tipHolder) {
        tipHolder.getView(R.id.pb_loading).setVisibility(GONE);
        tipHolder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((ImageView) tipHolder.getView(R.id.iv_info)).setImageResource(R.drawable.ic_empty2);
        ((TextView) tipHolder.getView(R.id.tv_tips)).setText(R.string.default_empty);
        // Empty also offers the reload button, so the user can retry.
        tipHolder.getView(R.id.bt_reload).setVisibility(View.VISIBLE);
        ((Button) tipHolder.getView(R.id.bt_reload)).setText(R.string.default_reload);
    }

    @Override
    public void showGoLogin(ViewHolder tipHolder) {
        tipHolder.getView(R.id.pb_loading).setVisibility(GONE);
        tipHolder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((ImageView) tipHolder.getView(R.id.iv_info)).setImageResource(R.drawable.ic_login);
        ((TextView) tipHolder.getView(R.id.tv_tips)).setText(R.string.go_login);
        ((Button) tipHolder.getView(R.id.bt_reload)).setText(R.string.bt_go_login);
        // The button keeps the same click handler, so pressing it here also calls
        // ReloadListener.onReload. The listener has to check getLoadStatus to tell login apart
        // from reload.
        tipHolder.getView(R.id.bt_reload).setVisibility(View.VISIBLE);
    }

    @Override
    public View getReloadButton(ViewHolder tipHolder) {
        // Called once, during construction of the base class, to attach the reload click handler.
        return tipHolder.getView(R.id.bt_reload);
    }
}

/*
 * Implements the BaseLoadingTip state hooks for favourites on the tip_favor layout. Each state
 * method receives the layout's holder and sets the progress bar, info image, tip text and reload
 * button for loading, empty, server error or network error. Every method sets the visibility of
 * each view it uses, since the views keep whatever the previous state left. The empty state shows
 * the empty_favor image and the favor_empty text.
 */
package com.priridex.aloe.widget.tip;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.tip.BaseLoadingTip;

public class FavorLoadingTip extends BaseLoadingTip {
    public FavorLoadingTip(Context context) {
        super(context);
    }

    public FavorLoadingTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FavorLoadingTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showServerError(ViewHolder holder) {
        holder.getView(R.id.pb_loading).setVisibility(GONE);
        // Made visible again because showLoading hides the info image.
        holder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.network_connect_error);
        ((ImageView) holder.getView(R.id.iv_info)).setImageResource(R.mipmap.cus_server_error);
        // The reload button is shown only in the error states, and its label is reset to
        // click_and_retry each time.
        holder.getView(R.id.bt_reload).setVisibility(VISIBLE);
        ((TextView) holder.getView(R.id.bt_reload)).setText(R.string.click_and_retry);
    }

    @Override
    public void showNetworkError(ViewHolder holder) {
        holder.getView(R.id.pb_loading).setVisibility(GONE);
        holder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.network_connect_error);
        ((ImageView) holder.getView(R.id.iv_info)).setImageResource(R.mipmap.cus_server_error);
        holder.getView(R.id.bt_reload).setVisibility(VISIBLE);
        ((TextView) holder.getView(R.id.bt_reload)).setText(R.string.click_and_retry);
    }

    @Override
    public void showLoading(ViewHolder holder) {
        // Loading is the only state with the spinner visible, and it hides both the image and the
        // button.
        holder.getView(R.id.pb_loading).setVisibility(VISIBLE);
        holder.getView(R.id.iv_info).setVisibility(GONE);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.default_loading);
        holder.getView(R.id.bt_reload).setVisibility(GONE);
        ((TextView) holder.getView(R.id.bt_reload)).setText(R.string.default_reload);
    }

    @Override
    public void showEmpty(ViewHolder holder) {
        holder.getView(R.id.pb_loading).setVisibility(GONE);
        holder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((ImageView) holder.getView(R.id.iv_info)).setImageResource(R.mipmap.empty_favor);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.favor_empty);
        // The button is hidden but its text is left unchanged, because an error state writes it
        // before showing it again.
        holder.getView(R.id.bt_reload).setVisibility(GONE);
    }

    public void onSuccess(ViewHolder holder) {
    }

    @Override
    public int getTipLayout() {
        return R.layout.tip_favor;
    }

    @Override
    public View getReloadButton(ViewHolder holder) {
        // Gives back the bt_reload view that the state methods show and hide.
        return holder.getView(R.id.bt_reload);
    }
}

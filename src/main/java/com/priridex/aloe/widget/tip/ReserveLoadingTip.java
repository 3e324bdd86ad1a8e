/*
 * Shows loading, error and empty states inside the tip_favor layout by switching four views: a
 * progress bar, an info image, a tips text and a reload button. Each view is reached through the
 * ViewHolder that each show method receives. Every show method sets the visibility of pb_loading,
 * iv_info and bt_reload, so the result never depends on the state shown before. The empty state
 * uses the empty_reserve image and the reserve_empty text.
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

public class ReserveLoadingTip extends BaseLoadingTip {
    public ReserveLoadingTip(Context context) {
        super(context);
    }

    public ReserveLoadingTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReserveLoadingTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The show methods look up pb_loading, iv_info, tv_tips and bt_reload and cast them to
     * ImageView or TextView, so this layout must hold views with those ids and types or the casts
     * fail.
     */
    @Override
    public int getTipLayout() {
        return R.layout.tip_favor;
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

    /**
     * Uses the same message, image and retry button as showNetworkError, so the two error kinds
     * look alike on screen.
     */
    @Override
    public void showServerError(ViewHolder holder) {
        holder.getView(R.id.pb_loading).setVisibility(GONE);
        holder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.network_connect_error);
        ((ImageView) holder.getView(R.id.iv_info)).setImageResource(R.mipmap.cus_server_error);
        holder.getView(R.id.bt_reload).setVisibility(VISIBLE);
        ((TextView) holder.getView(R.id.bt_reload)).setText(R.string.click_and_retry);
    }

    /**
     * Hides the info image and the reload button, but still resets the button label to
     * default_reload while it is hidden.
     */
    @Override
    public void showLoading(ViewHolder holder) {
        holder.getView(R.id.pb_loading).setVisibility(VISIBLE);
        holder.getView(R.id.iv_info).setVisibility(GONE);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.default_loading);
        holder.getView(R.id.bt_reload).setVisibility(GONE);
        ((TextView) holder.getView(R.id.bt_reload)).setText(R.string.default_reload);
    }

    /**
     * Leaves the reload label untouched because the button is hidden in this state; only the image
     * and the tips text change.
     */
    @Override
    public void showEmpty(ViewHolder holder) {
        holder.getView(R.id.pb_loading).setVisibility(GONE);
        holder.getView(R.id.iv_info).setVisibility(VISIBLE);
        ((ImageView) holder.getView(R.id.iv_info)).setImageResource(R.mipmap.empty_reserve);
        ((TextView) holder.getView(R.id.tv_tips)).setText(R.string.reserve_empty);
        holder.getView(R.id.bt_reload).setVisibility(GONE);
    }

    public void showContent(ViewHolder holder) {

    }

    /**
     * Returns the same bt_reload view that both error states make visible with the retry label.
     */
    @Override
    public View getReloadButton(ViewHolder holder) {
        return holder.getView(R.id.bt_reload);
    }

}

/*
 * Fills the six view fields of a RechargeDetailActivity from a layout source and clears them on
 * unbind. bind resolves each id with findRequiredView, which raises an error naming the quoted
 * field if the id is absent. castView then checks that the view fits the field's declared type,
 * such as CommonRefreshLayout for mRefreshLayout. unbind nulls exactly the fields that bind set,
 * so a layout change needs both methods updated together.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class RechargeDetailActivity$$ViewBinder<T extends RechargeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
  }

  @Override public void unbind(T target) {
    target.mTvTotalMoney = null;
    target.mRefreshLayout = null;
    target.mTvStatus = null;
    target.mTvOrderNo = null;
    target.mTvPayType = null;
    target.mTvCreateTime = null;
  }
}

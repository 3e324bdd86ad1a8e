/*
 * Fills the pay-order activity's view fields from its inflated layout and clears them again. bind
 * looks up each view by id in source through the ButterKnife finder, casts it to the field's type
 * and assigns it straight to the target. unbind sets the same twelve fields back to null. The
 * fields are written directly, so the activity has to keep them non-private.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class PayOrderActivity$$ViewBinder<T extends com.priridex.aloe.ui.charge.activity.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a renamed or removed id shows up when bind runs rather than later as a null field.
    // castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mLlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'mTvChargeTime'");
    target.mTvChargeTime = finder.castView(view, R.id.tv_charge_time, "field 'mTvChargeTime'");
    view = finder.findRequiredView(source, R.id.tv_charge_ele, "field 'mTvChargeEle'");
    target.mTvChargeEle = finder.castView(view, R.id.tv_charge_ele, "field 'mTvChargeEle'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.lb_pay_order, "field 'mLbPayOrder'");
    target.mLbPayOrder = finder.castView(view, R.id.lb_pay_order, "field 'mLbPayOrder'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every bound reference lets the views be released after teardown. Any field added to
    // bind needs a matching line here.
    target.refreshLayout = null;
    target.mToolbar = null;
    target.mLlCoupon = null;
    target.mTvOrderNo = null;
    target.mTvSiteName = null;
    target.mTvChargeTime = null;
    target.mTvChargeEle = null;
    target.mTvTotalMoney = null;
    target.mTvTitle = null;
    target.mTvSum = null;
    target.mLbPayOrder = null;
    target.mTvCoupon = null;
  }
}

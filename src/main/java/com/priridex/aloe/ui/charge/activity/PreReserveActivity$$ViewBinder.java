/*
 * Connects the activity's view fields to the views in its inflated layout through ButterKnife's
 * Finder. bind looks up each resource id in source, casts the found view to the field's declared
 * type and stores it on target. unbind sets the same eighteen fields back to null. The fields hold
 * null before bind runs and after unbind.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

/**
 * The bound on T lets one binder serve PreReserveActivity and any subclass, because it only
 * touches the protected fields declared there.
 */
public class PreReserveActivity$$ViewBinder<T extends PreReserveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each value is consumed by the cast right
    // after it is found.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so a layout missing any of these ids stops binding there instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    // castView converts the view to the field's declared type, here CommonRefreshLayout, inferred
    // from the assignment target. A view of an incompatible class gives an error with the same
    // description.
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_site_detail, "field 'mLlSiteDetail'");
    target.mLlSiteDetail = finder.castView(view, R.id.ll_site_detail, "field 'mLlSiteDetail'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect'");
    target.mLlCollect = finder.castView(view, R.id.ll_collect, "field 'mLlCollect'");
    view = finder.findRequiredView(source, R.id.rg_choose_time, "field 'mRgChooseTime'");
    target.mRgChooseTime = finder.castView(view, R.id.rg_choose_time, "field 'mRgChooseTime'");
    view = finder.findRequiredView(source, R.id.rg_charge_type, "field 'mRgChargeType'");
    target.mRgChargeType = finder.castView(view, R.id.rg_charge_type, "field 'mRgChargeType'");
    view = finder.findRequiredView(source, R.id.tv_quick_qty, "field 'mTvQuickQty'");
    target.mTvQuickQty = finder.castView(view, R.id.tv_quick_qty, "field 'mTvQuickQty'");
    view = finder.findRequiredView(source, R.id.tv_slow_qty, "field 'mTvSlowQty'");
    target.mTvSlowQty = finder.castView(view, R.id.tv_slow_qty, "field 'mTvSlowQty'");
    view = finder.findRequiredView(source, R.id.tv_reserve_money, "field 'mTvReserveMoney'");
    target.mTvReserveMoney = finder.castView(view, R.id.tv_reserve_money, "field 'mTvReserveMoney'");
    view = finder.findRequiredView(source, R.id.tl_tag, "field 'mTlTag'");
    target.mTlTag = finder.castView(view, R.id.tl_tag, "field 'mTlTag'");
    // Ids and field names do not always match in form, as with service_type to mTvServiceType and
    // lb_subscribe_pile to mLbSubscribe. The description string carries the field name.
    view = finder.findRequiredView(source, R.id.service_type, "field 'mTvServiceType'");
    target.mTvServiceType = finder.castView(view, R.id.service_type, "field 'mTvServiceType'");
    view = finder.findRequiredView(source, R.id.cl_toolbar, "field 'mClToolBar'");
    target.mClToolBar = finder.castView(view, R.id.cl_toolbar, "field 'mClToolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.lb_subscribe_pile, "field 'mLbSubscribe'");
    target.mLbSubscribe = finder.castView(view, R.id.lb_subscribe_pile, "field 'mLbSubscribe'");
    view = finder.findRequiredView(source, R.id.al_bar, "field 'mAlBar'");
    target.mAlBar = finder.castView(view, R.id.al_bar, "field 'mAlBar'");
    view = finder.findRequiredView(source, R.id.cv_title, "field 'mCvTitle'");
    target.mCvTitle = finder.castView(view, R.id.cv_title, "field 'mCvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields that bind filled, so the activity stops holding the views.
    // Adding a binding in bind needs a matching line here.
    target.refreshLayout = null;
    target.mLlSiteDetail = null;
    target.mLlCollect = null;
    target.mRgChooseTime = null;
    target.mRgChargeType = null;
    target.mTvQuickQty = null;
    target.mTvSlowQty = null;
    target.mTvReserveMoney = null;
    target.mTlTag = null;
    target.mTvServiceType = null;
    target.mClToolBar = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLbSubscribe = null;
    target.mAlBar = null;
    target.mCvTitle = null;
  }
}

/*
 * Looks up each view field of PreChargeActivity by its resource id in the source and assigns it to
 * the target, then clears the same fields in unbind. bind must run after the layout with these ids
 * is in place, because every lookup is required and fails when its id is missing. The quoted text
 * passed with each id names the field, so a failure message points to the field that could not be
 * bound. unbind nulls exactly the set of fields that bind assigns, in the same order.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

/**
 * T is bounded by PreChargeActivity, so a subclass of the activity can reuse this binder for the
 * protected fields it inherits.
 */
public class PreChargeActivity$$ViewBinder<T extends PreChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It holds the untyped view only until castView
    // assigns it to its field.
    View view;
    view = finder.findRequiredView(source, R.id.rl_fill_check, "field 'mRlFillCheck'");
    // castView converts the view to the declared type of mRlFillCheck. If the layout puts another
    // widget class under rl_fill_check, the cast fails and reports the same field text.
    target.mRlFillCheck = finder.castView(view, R.id.rl_fill_check, "field 'mRlFillCheck'");
    view = finder.findRequiredView(source, R.id.rg_charge, "field 'mRgCharge'");
    target.mRgCharge = finder.castView(view, R.id.rg_charge, "field 'mRgCharge'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'mRgPayType'");
    target.mRgPayType = finder.castView(view, R.id.rg_pay_type, "field 'mRgPayType'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    // refreshLayout is written without the m prefix, and the quoted name matches it exactly, so
    // any error message names the real field.
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lb_start_charge, "field 'mLbStartCharge'");
    target.mLbStartCharge = finder.castView(view, R.id.lb_start_charge, "field 'mLbStartCharge'");
    view = finder.findRequiredView(source, R.id.ll_site_detail, "field 'mLlSiteDetail'");
    target.mLlSiteDetail = finder.castView(view, R.id.ll_site_detail, "field 'mLlSiteDetail'");
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge'");
    target.mLlRecharge = finder.castView(view, R.id.ll_recharge, "field 'mLlRecharge'");
    view = finder.findRequiredView(source, R.id.tv_pile_code, "field 'mTvPileCode'");
    target.mTvPileCode = finder.castView(view, R.id.tv_pile_code, "field 'mTvPileCode'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect'");
    target.mLlCollect = finder.castView(view, R.id.ll_collect, "field 'mLlCollect'");
    view = finder.findRequiredView(source, R.id.tl_tag, "field 'mTlTag'");
    target.mTlTag = finder.castView(view, R.id.tl_tag, "field 'mTlTag'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'mTvServiceType'");
    target.mTvServiceType = finder.castView(view, R.id.service_type, "field 'mTvServiceType'");
    view = finder.findRequiredView(source, R.id.al_bar, "field 'mAlBar'");
    // mAlBar is bound before mCvTitle and refreshLayout are read, but the activity only reads all
    // three after bind returns, so the order of these pairs does not matter to it.
    target.mAlBar = finder.castView(view, R.id.al_bar, "field 'mAlBar'");
    view = finder.findRequiredView(source, R.id.cv_title, "field 'mCvTitle'");
    target.mCvTitle = finder.castView(view, R.id.cv_title, "field 'mCvTitle'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.ll_charge_time, "field 'mLlChargeTime'");
    target.mLlChargeTime = finder.castView(view, R.id.ll_charge_time, "field 'mLlChargeTime'");
    view = finder.findRequiredView(source, R.id.ll_charge_money, "field 'mLlChargeMoney'");
    target.mLlChargeMoney = finder.castView(view, R.id.ll_charge_money, "field 'mLlChargeMoney'");
    view = finder.findRequiredView(source, R.id.ll_charge_ele, "field 'mLlChargeEle'");
    target.mLlChargeEle = finder.castView(view, R.id.ll_charge_ele, "field 'mLlChargeEle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'mTvChargeTime'");
    target.mTvChargeTime = finder.castView(view, R.id.tv_charge_time, "field 'mTvChargeTime'");
    view = finder.findRequiredView(source, R.id.tv_person_balance, "field 'mTvPersonBalance'");
    target.mTvPersonBalance = finder.castView(view, R.id.tv_person_balance, "field 'mTvPersonBalance'");
    view = finder.findRequiredView(source, R.id.tv_company_balance, "field 'mTvCompanyBalance'");
    target.mTvCompanyBalance = finder.castView(view, R.id.tv_company_balance, "field 'mTvCompanyBalance'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views. Code that reads
   * one of these fields after this runs gets null.
   */
  @Override
  public void unbind(T target) {
    target.mRlFillCheck = null;
    target.mRgCharge = null;
    target.mRgPayType = null;
    target.refreshLayout = null;
    target.mLbStartCharge = null;
    target.mLlSiteDetail = null;
    target.mLlRecharge = null;
    target.mTvPileCode = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLlCollect = null;
    target.mTlTag = null;
    target.mTvServiceType = null;
    target.mAlBar = null;
    target.mCvTitle = null;
    target.mTvAccount = null;
    target.mLlChargeTime = null;
    target.mLlChargeMoney = null;
    target.mLlChargeEle = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvChargeTime = null;
    target.mTvPersonBalance = null;
    target.mTvCompanyBalance = null;
  }
}

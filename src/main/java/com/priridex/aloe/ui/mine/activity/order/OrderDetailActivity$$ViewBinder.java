/*
 * Connects the order detail screen's fields to views in its inflated layout and later releases
 * them. bind looks up fifteen views by resource id, one for each annotated field, and casts each
 * to that field's type. unbind sets the same fifteen fields back to null. Both methods must stay
 * in step with the fields declared in OrderDetailActivity: adding, renaming or removing a bound
 * field there means changing the matching lines here.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class OrderDetailActivity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails during binding instead
   * of leaving a null field. The quoted text names the field in that failure. The finder searches
   * the source for each view and also performs the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The one local view is reused for every lookup; only the cast result is kept on the target.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_charge_fee, "field 'mTvChargeFee'");
    target.mTvChargeFee = finder.castView(view, R.id.tv_charge_fee, "field 'mTvChargeFee'");
    view = finder.findRequiredView(source, R.id.tv_service_fee, "field 'mTvServiceFee'");
    target.mTvServiceFee = finder.castView(view, R.id.tv_service_fee, "field 'mTvServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'mTvChargeTime'");
    target.mTvChargeTime = finder.castView(view, R.id.tv_charge_time, "field 'mTvChargeTime'");
    view = finder.findRequiredView(source, R.id.tv_charge_ele, "field 'mTvChargeEle'");
    target.mTvChargeEle = finder.castView(view, R.id.tv_charge_ele, "field 'mTvChargeEle'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare'");
    target.mLlShare = finder.castView(view, R.id.ll_share, "field 'mLlShare'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'");
    target.mTvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'mTvCouponMoney'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'mTvRealPay'");
    target.mTvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'mTvRealPay'");
  }

  /**
   * Clears exactly the fields set in bind, so the target holds no view references after unbinding.
   * A field left out here would keep its view reachable.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.mTvTotalMoney = null;
    target.mTvStatus = null;
    target.mTvChargeFee = null;
    target.mTvServiceFee = null;
    target.mTvOrderNo = null;
    target.mTvPayType = null;
    target.mTvBalance = null;
    target.mTvSiteName = null;
    target.mTvChargeTime = null;
    target.mTvChargeEle = null;
    target.mLlShare = null;
    target.mLlEvaluate = null;
    target.mTvCouponMoney = null;
    target.mTvRealPay = null;
  }
}

/*
 * Connects the views of the reserve-pay layout to the matching fields of ReservePayActivity. bind
 * looks up each id in the source and stores the cast view in the target's field. unbind sets those
 * same fields back to null. The two methods cover the same seventeen fields, so a field added to
 * or removed from the activity's @Bind list has to be changed in both.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

/**
 * The binder writes the target's protected fields directly, which works because it sits in the
 * same package as the activity; T lets it serve ReservePayActivity or a subclass.
 */
public class ReservePayActivity$$ViewBinder<T extends com.priridex.aloe.ui.charge.activity.ReservePayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id and then casts it to the field's type. The quoted text
   * names the field in the exception ButterKnife throws when the id is absent from the layout or
   * the view has another type. One missing id therefore fails the whole bind rather than leaving a
   * single field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // refresh_layout has to be a CommonRefreshLayout, because the activity hands it to the
    // presenter and calls showLoadResult on it.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_left_time, "field 'mTvLeftTime'");
    target.mTvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'mTvLeftTime'");
    view = finder.findRequiredView(source, R.id.tv_unsubscribe, "field 'mTvUnsubscribe'");
    target.mTvUnsubscribe = finder.castView(view, R.id.tv_unsubscribe, "field 'mTvUnsubscribe'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.tv_vol, "field 'mTvVol'");
    target.mTvVol = finder.castView(view, R.id.tv_vol, "field 'mTvVol'");
    // toolbar is cast to CommonToolBar; the activity uses it as the shared element in its scene
    // transitions to other screens.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'mTvChargeType'");
    target.mTvChargeType = finder.castView(view, R.id.tv_charge_type, "field 'mTvChargeType'");
    view = finder.findRequiredView(source, R.id.tv_booking_time, "field 'mTvBookingTime'");
    target.mTvBookingTime = finder.castView(view, R.id.tv_booking_time, "field 'mTvBookingTime'");
    view = finder.findRequiredView(source, R.id.tv_book_fee, "field 'mTvBookFee'");
    target.mTvBookFee = finder.castView(view, R.id.tv_book_fee, "field 'mTvBookFee'");
    view = finder.findRequiredView(source, R.id.tv_pile_sn, "field 'mTvPileSn'");
    target.mTvPileSn = finder.castView(view, R.id.tv_pile_sn, "field 'mTvPileSn'");
    view = finder.findRequiredView(source, R.id.tv_pile_name, "field 'mTvPileName'");
    target.mTvPileName = finder.castView(view, R.id.tv_pile_name, "field 'mTvPileName'");
    view = finder.findRequiredView(source, R.id.tv_current_type, "field 'mTvCurrentType'");
    target.mTvCurrentType = finder.castView(view, R.id.tv_current_type, "field 'mTvCurrentType'");
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'mTvStandard'");
    target.mTvStandard = finder.castView(view, R.id.tv_standard, "field 'mTvStandard'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'mTvPower'");
    target.mTvPower = finder.castView(view, R.id.tv_power, "field 'mTvPower'");
    view = finder.findRequiredView(source, R.id.tv_pile_inter_code, "field 'mTvPileInterCode'");
    target.mTvPileInterCode = finder.castView(view, R.id.tv_pile_inter_code, "field 'mTvPileInterCode'");
  }

  /**
   * After this call every bound field reads null, so any callback that still touches a view after
   * unbind would fail.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.mTvLeftTime = null;
    target.mTvUnsubscribe = null;
    target.mTvPay = null;
    target.mTvVol = null;
    target.mToolbar = null;
    target.mTvTotalMoney = null;
    target.mTvSiteName = null;
    target.mTvChargeType = null;
    target.mTvBookingTime = null;
    target.mTvBookFee = null;
    target.mTvPileSn = null;
    target.mTvPileName = null;
    target.mTvCurrentType = null;
    target.mTvStandard = null;
    target.mTvPower = null;
    target.mTvPileInterCode = null;
  }
}

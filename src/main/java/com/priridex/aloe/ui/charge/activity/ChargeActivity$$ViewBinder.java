/*
 * Fills eleven view fields of a ChargeActivity from a view source by resource id, and clears them
 * again. bind looks up each id with findRequiredView, then casts the result to the field's
 * declared type with castView. The quoted field name is only a description for the error raised
 * when a view is missing or has the wrong type. unbind sets the same eleven fields back to null,
 * so the activity no longer holds the views after unbinding.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.wave.WaveView;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each found view is stored in its field
    // straight away.
    View view;
    // Lookups follow the field order in ChargeActivity, and each field is assigned only after its
    // view is found.
    view = finder.findRequiredView(source, R.id.wave, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.wave, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.lb_stop_charge, "field 'mLbStopCharge'");
    target.mLbStopCharge = finder.castView(view, R.id.lb_stop_charge, "field 'mLbStopCharge'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'mTvCurrent'");
    target.mTvCurrent = finder.castView(view, R.id.tv_current, "field 'mTvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_voltage, "field 'mTvVoltage'");
    target.mTvVoltage = finder.castView(view, R.id.tv_voltage, "field 'mTvVoltage'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'mTvPower'");
    target.mTvPower = finder.castView(view, R.id.tv_power, "field 'mTvPower'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_current_balance, "field 'mTvCurrentBalance'");
    target.mTvCurrentBalance = finder.castView(view, R.id.tv_current_balance, "field 'mTvCurrentBalance'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_cur_charge_ele, "field 'mTvCurChargeEle'");
    target.mTvCurChargeEle = finder.castView(view, R.id.tv_cur_charge_ele, "field 'mTvCurChargeEle'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'mTvChargeTime'");
    target.mTvChargeTime = finder.castView(view, R.id.tv_charge_time, "field 'mTvChargeTime'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a field added to bind without a matching line here
    // stays set after unbind.
    target.waveView = null;
    target.mLbStopCharge = null;
    target.refreshLayout = null;
    target.mTvCurrent = null;
    target.mTvVoltage = null;
    target.mTvPower = null;
    target.mTvType = null;
    target.mTvCurrentBalance = null;
    target.mTvTotalMoney = null;
    target.mTvCurChargeEle = null;
    target.mTvChargeTime = null;
  }
}

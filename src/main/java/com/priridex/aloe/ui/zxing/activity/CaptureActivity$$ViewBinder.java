/*
 * Binds the capture screen's views to the fields of CaptureActivity and clears them again. bind
 * looks up each view by resource id from the given source, casts it to the field's declared type
 * and assigns it; unbind sets the same fourteen fields back to null. The quoted field name passed
 * with each lookup labels the field in the error ButterKnife raises when a required view is
 * missing or has the wrong type.
 */
package com.priridex.aloe.ui.zxing.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

/**
 * Works for any CaptureActivity subclass, so the same binder fills the protected view fields a
 * subclass inherits.
 */
public class CaptureActivity$$ViewBinder<T extends com.priridex.aloe.ui.zxing.activity.CaptureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: the first id absent from the layout, or of the wrong type, stops
   * the binding with an error, and the fields after it stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup; only the cast result is kept on the
    // target.
    view = finder.findRequiredView(source, R.id.sv_capture, "field 'scanPreview'");
    target.scanPreview = (SurfaceView) finder.castView(view, R.id.sv_capture, "field 'scanPreview'");
    view = finder.findRequiredView(source, R.id.capture_container, "field 'scanContainer'");
    target.scanContainer = (RelativeLayout) finder.castView(view, R.id.capture_container, "field 'scanContainer'");
    view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'scanCropView'");
    target.scanCropView = (RelativeLayout) finder.castView(view, R.id.capture_crop_view, "field 'scanCropView'");
    view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'scanLine'");
    target.scanLine = (ImageView) finder.castView(view, R.id.capture_scan_line, "field 'scanLine'");
    view = finder.findRequiredView(source, R.id.ll_flash_switch, "field 'mLlFlashSwitch'");
    target.mLlFlashSwitch = (LinearLayout) finder.castView(view, R.id.ll_flash_switch, "field 'mLlFlashSwitch'");
    view = finder.findRequiredView(source, R.id.tv_manually_enter, "field 'mTvManuallyEnter'");
    target.mTvManuallyEnter = (TextView) finder.castView(view, R.id.tv_manually_enter, "field 'mTvManuallyEnter'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = (RelativeLayout) finder.castView(view, R.id.rl_container, "field 'mRlContainer'");
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'mLlScan'");
    target.mLlScan = (LinearLayout) finder.castView(view, R.id.ll_scan, "field 'mLlScan'");
    view = finder.findRequiredView(source, R.id.ll_manually, "field 'mLlManually'");
    target.mLlManually = (LinearLayout) finder.castView(view, R.id.ll_manually, "field 'mLlManually'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.ll_back_scan, "field 'mLlBackScan'");
    target.mLlBackScan = (LinearLayout) finder.castView(view, R.id.ll_back_scan, "field 'mLlBackScan'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view = finder.findRequiredView(source, R.id.et_manually, "field 'mEtManually'");
    target.mEtManually = (EditText) finder.castView(view, R.id.et_manually, "field 'mEtManually'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'mIvLight'");
    target.mIvLight = (ImageView) finder.castView(view, R.id.iv_light, "field 'mIvLight'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target no longer holds the views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.mLlFlashSwitch = null;
    target.mTvManuallyEnter = null;
    target.mRlContainer = null;
    target.mLlScan = null;
    target.mLlManually = null;
    target.mTvTip = null;
    target.mLlBackScan = null;
    target.mTvConfirm = null;
    target.mEtManually = null;
    target.mIvLight = null;
  }
}

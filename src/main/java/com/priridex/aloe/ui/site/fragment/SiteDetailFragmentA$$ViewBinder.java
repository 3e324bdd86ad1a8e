/*
 * Connects the fields of SiteDetailFragmentA to views in its layout and clears them again. bind
 * looks up each id in source through the Finder, casts the found view to the field's type and
 * assigns it, and unbind sets the same fields back to null. The quoted field names serve as
 * descriptions for error messages, so they should match the fields if those are renamed. Any field
 * added to the fragment needs a matching pair of lines in bind and a null in unbind.
 */
package com.priridex.aloe.ui.site.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class SiteDetailFragmentA$$ViewBinder<T extends SiteDetailFragmentA> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each field is assigned before view is overwritten
        // by the next lookup.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every id
        // listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        // castView converts the view to the field's type and fails with the given description if
        // the view is of another class.
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.service_type, "field 'mTvServiceType'");
        target.mTvServiceType = finder.castView(view, R.id.service_type, "field 'mTvServiceType'");
        view = finder.findRequiredView(source, R.id.tv_park_fee, "field 'mTvParkFee'");
        target.mTvParkFee = finder.castView(view, R.id.tv_park_fee, "field 'mTvParkFee'");
        view = finder.findRequiredView(source, R.id.tv_open_time, "field 'mTvOpenTime'");
        target.mTvOpenTime = finder.castView(view, R.id.tv_open_time, "field 'mTvOpenTime'");
        view = finder.findRequiredView(source, R.id.tv_service_tel, "field 'mTvServiceTel'");
        target.mTvServiceTel = finder.castView(view, R.id.tv_service_tel, "field 'mTvServiceTel'");
        view = finder.findRequiredView(source, R.id.tv_site_ps, "field 'mTvSitePs'");
        target.mTvSitePs = finder.castView(view, R.id.tv_site_ps, "field 'mTvSitePs'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_site_image, "field 'mRvSiteImage'");
        target.mRvSiteImage = finder.castView(view, R.id.rv_site_image, "field 'mRvSiteImage'");
        // The remaining ids are LinearLayout rows, which the fragment either shows or gives click
        // listeners once data arrives.
        view = finder.findRequiredView(source, R.id.ll_price_detail, "field 'mLlPriceDetail'");
        target.mLlPriceDetail = finder.castView(view, R.id.ll_price_detail, "field 'mLlPriceDetail'");
        view = finder.findRequiredView(source, R.id.ll_can_yin, "field 'mLlCanYin'");
        target.mLlCanYin = finder.castView(view, R.id.ll_can_yin, "field 'mLlCanYin'");
        view = finder.findRequiredView(source, R.id.ll_wifi, "field 'mLlWifi'");
        target.mLlWifi = finder.castView(view, R.id.ll_wifi, "field 'mLlWifi'");
        view = finder.findRequiredView(source, R.id.ll_hot_water, "field 'mLlHotWater'");
        target.mLlHotWater = finder.castView(view, R.id.ll_hot_water, "field 'mLlHotWater'");
        view = finder.findRequiredView(source, R.id.ll_yu_le, "field 'mLlYule'");
        target.mLlYule = finder.castView(view, R.id.ll_yu_le, "field 'mLlYule'");
        view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
        target.mLlTel = finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above so the fragment keeps no reference to its views once
        // unbound. This list must stay in step with bind.
        target.mTvPrice = null;
        target.mTvServiceType = null;
        target.mTvParkFee = null;
        target.mTvOpenTime = null;
        target.mTvServiceTel = null;
        target.mTvSitePs = null;
        target.mRefreshLayout = null;
        target.mRvSiteImage = null;
        target.mLlPriceDetail = null;
        target.mLlCanYin = null;
        target.mLlWifi = null;
        target.mLlHotWater = null;
        target.mLlYule = null;
        target.mLlTel = null;
    }
}

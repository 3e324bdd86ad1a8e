/*
 * Shows one site's detail: price, fees, hours, phone, remark, a horizontal strip of pictures and
 * rows for amenities. initView builds the image adapter, hooks the refresh layout's reload to
 * postDataToServer and sends the first request. The presenter answers through
 * getSiteDetailSuccess, which notifies the optional Callback and then calls fillData to write the
 * views. imageUrls is shared by the adapter and fillData, which replaces its contents in place so
 * the adapter keeps seeing the same list.
 */
package com.priridex.aloe.ui.site.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.bean.po.enums.PriceType;
import com.priridex.aloe.bean.po.site.SiteDetail;
import com.priridex.aloe.bean.request.site.SiteDetailReq;
import com.priridex.aloe.ui.site.activity.BigImagePagerActivity;
import com.priridex.aloe.ui.site.activity.PriceDetailActivity;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.ui.site.contract.DetailFragAContract;
import com.priridex.aloe.ui.site.model.DetailFragAModel;
import com.priridex.aloe.ui.site.presenter.DetailFragAPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.CommonUtils;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteDetailFragmentA extends CommonFragment<DetailFragAModel, DetailFragAPresenter> implements DetailFragAContract.View {

    @Bind(R.id.tv_price)
    protected TextView mTvPrice;

    @Bind(R.id.service_type)
    protected TextView mTvServiceType;

    @Bind(R.id.tv_park_fee)
    protected TextView mTvParkFee;

    @Bind(R.id.tv_open_time)
    protected TextView mTvOpenTime;

    @Bind(R.id.tv_service_tel)
    protected TextView mTvServiceTel;

    @Bind(R.id.tv_site_ps)
    protected TextView mTvSitePs;

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    @Bind(R.id.rv_site_image)
    protected RecyclerView mRvSiteImage;

    @Bind(R.id.ll_price_detail)
    protected LinearLayout mLlPriceDetail;

    @Bind(R.id.ll_can_yin)
    protected LinearLayout mLlCanYin;

    @Bind(R.id.ll_wifi)
    protected LinearLayout mLlWifi;

    @Bind(R.id.ll_hot_water)
    protected LinearLayout mLlHotWater;

    @Bind(R.id.ll_yu_le)
    protected LinearLayout mLlYule;

    @Bind(R.id.ll_tel)
    protected LinearLayout mLlTel;

    /**
     * Optional listener told about each loaded SiteDetail before the views are filled; it may stay
     * null.
     */
    private Callback callBack;

    /**
     * Returns this so the call can be chained after construction.
     */
    public SiteDetailFragmentA setCallBack(Callback callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Backs the image adapter and is also passed to BigImagePagerActivity. The list is only
     * cleared and refilled, never reassigned, so the adapter's reference stays valid.
     */
    private List<String> imageUrls = new ArrayList<>();
    private CommonAdapter<String> commonAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_detail_a;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // Each row loads its URL with Glide, caching on disk and showing site_default as a
        // placeholder. An empty URL skips the image load, but the row still gets its click
        // handler.
        commonAdapter = new CommonAdapter<String>(getContext(), R.layout.item_site_images, imageUrls) {
            @Override
            public void convert(ViewHolder viewHolder, final String imageUrl, final int position) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(getActivity()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade().placeholder(R.mipmap.site_default).dontAnimate().into((ImageView) viewHolder.getView(R.id.iv_site));
                }
                // Opens the full list in the pager at this row's index; for example, tapping the
                // third picture starts the pager at position 2.
                viewHolder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImagePagerActivity.startUI(getActivity(), imageUrls, position);
                    }
                });
            }
        };
        // Only reload is handled here; the refresh, load-more and completion callbacks do nothing.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int pageIndex, int pageSize) {


            }

            @Override
            public void onReload() {
                postDataToServer();

            }

            @Override
            public void onRefreshComplete() {

            }
        });
        // A horizontal layout makes the pictures scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSiteImage.setLayoutManager(layoutManager);
        mRvSiteImage.setAdapter(commonAdapter);
        // The adapter must exist before this request is sent, because fillData calls
        // notifyDataSetChanged on it.
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // Requires the host activity to be SiteDetailActivity, since the cast throws otherwise.
        // The request carries the site id together with the latitude and longitude held by
        // MapParams.
        mPresenter.getSiteDetail(getContext(), new SiteDetailReq(((SiteDetailActivity) getActivity()).getSiteId(), Double.valueOf(MapParams.getInstance().getLatitude()), Double.valueOf(MapParams.getInstance().getLongitude())), mRefreshLayout);
    }


    /**
     * Writes one SiteDetail into the views and rebinds the click handlers to this detail's site id
     * and phone number.
     */
    private void fillData(final SiteDetail detail) {
        // ACCORD_FORM shows the service fee separately in parentheses and the bare price in
        // mTvPrice, using "--" when the price is null. Any other type merges both into one total.
        if (detail.getServicePriceType() == PriceType.ACCORD_FORM.getType()) {
            mTvServiceType.setVisibility(View.VISIBLE);
            mTvServiceType.setText("（" + getString(R.string.service_fee) + detail.getServicePrice() + getString(R.string.unit_yuan_form) + "）");
            mTvPrice.setText(detail.getPrice() == null ? "--" : detail.getPrice() + "");
        } else {
            mTvServiceType.setVisibility(View.GONE);
            // Nulls count as 0 and the sum is rounded to two places. For example, price 1.5 and
            // service price 0.5 show "2.0", and both null show "0.0".
            double price = 0.0;
            price += (detail.getPrice() == null ? 0.0 : detail.getPrice());
            price += (detail.getServicePrice() == null ? 0.0 : detail.getServicePrice());
            mTvPrice.setText(DataUtils.roundToTwoDecimals(price) + "");
        }
        mTvParkFee.setText(detail.getParkingPriceStr() + "");
        mTvOpenTime.setText(detail.getOpeningHours() + "");
        mTvServiceTel.setText(detail.getOperatorTel() + "");
        mTvSitePs.setText(detail.getRemark() + "");

        // Clearing first makes a second load replace the pictures rather than add to them. A null
        // array leaves the strip empty.
        imageUrls.clear();
        if (detail.getSitePicUrls() != null) {
            imageUrls.addAll(Arrays.asList(detail.getSitePicUrls()));
        }
        commonAdapter.notifyDataSetChanged();
        // These listeners are set here rather than in initView because they capture this detail;
        // each load replaces the previous ones.
        mLlPriceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceDetailActivity.startUI(getContext(), detail.getSiteId());
            }
        });
        mLlTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.dialPhone(getContext(), detail.getOperatorTel());
            }
        });
        // Each amenity row is made visible only when its flag is 1. Any other value leaves the
        // row's visibility as it already was.
        if (detail.getIsWifi() == 1) {
            mLlWifi.setVisibility(View.VISIBLE);
        }
        if (detail.getDiningSupplied() == 1) {
            mLlCanYin.setVisibility(View.VISIBLE);
        }
        if (detail.getEntertainmentSupplied() == 1) {
            mLlYule.setVisibility(View.VISIBLE);
        }
        if (detail.getHotwaterSupplied() == 1) {
            mLlHotWater.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSiteDetailSuccess(SiteDetail detail) {
        // The callback runs before fillData, so a listener receives the detail before any view has
        // been written.
        if (callBack != null) {
            callBack.onSiteDetailLoaded(detail);
        }
        fillData(detail);
    }

    /**
     * Implemented by whoever calls setCallBack; it receives the same SiteDetail object that
     * fillData then displays.
     */
    public interface Callback {
        void onSiteDetailLoaded(SiteDetail detail);
    }
}

/*
 * Shows one reservation's details, either from a ReserveDetail passed in the intent or by fetching
 * it with a booking number. Each startUI overload sets exactly one of the two extras; initView
 * uses the object when it is present and otherwise asks the presenter, and both paths end in
 * fillData. fillData writes the text fields and wires the share row, which asks the presenter for
 * share data; requestShareSuccess then opens the share UI through startShare. Whenever the window
 * gains focus, the page posts a close event on RxBus.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.po.enums.ShareType;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.sheet.ShareHelper;
import com.priridex.aloe.ui.mine.contract.order.ReserveDetailContract;
import com.priridex.aloe.ui.mine.model.order.ReserveDetailModel;
import com.priridex.aloe.ui.mine.presenter.order.ReserveDetailPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.text.SimpleDateFormat;

/**
 * 预约详情
 */
public class ReserveDetailActivity extends CommonActivity<ReserveDetailModel, ReserveDetailPresenter> implements ReserveDetailContract.View {
    @Bind(R.id.tv_status)
    protected TextView mTvStatus;
    @Bind(R.id.ll_share)
    protected LinearLayout mLlShare;
    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;
    @Bind(R.id.tv_order_no)
    protected TextView mTvOrderNo;
    @Bind(R.id.tv_pay_type)
    protected TextView mTvPayType;
    @Bind(R.id.tv_balance)
    protected TextView mTvBalance;
    @Bind(R.id.tv_site_name)
    protected TextView mTvSiteName;
    @Bind(R.id.tv_book_fee)
    protected TextView mTvBookFee;
    @Bind(R.id.tv_unit_fee)
    protected TextView mTvUnitFee;
    @Bind(R.id.tv_keep_time)
    protected TextView mTvKeepTime;
    @Bind(R.id.tv_reserve_time)
    protected TextView mTvReserveTime;
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;


    /**
     * Created on the first share with that call's listener and kept for the rest of the page's
     * life.
     */
    private ShareHelper mShare;
    /**
     * The booking number postDataToServer sends; when only a detail object is passed, it is copied
     * from that object so that reloads still have a key.
     */
    private String bookNo;
    private ReserveDetail reserveDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        bookNo = getIntent().getStringExtra("BOOKING_NO");
        reserveDetail = (ReserveDetail) getIntent().getSerializableExtra("RESERVE_DETAIL");
        // The page needs at least one of the two extras; with neither, there is nothing to show or
        // fetch, so it closes.
        if(TextUtils.isEmpty(bookNo) && reserveDetail == null){
            finish();
            return;
        }

        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int currentPage, int currentPageSize) {

            }
        });

        // A passed-in detail skips the request entirely; showLoadResult is called directly because
        // no presenter call runs on this path.
        if(reserveDetail == null){
            postDataToServer();
        }else{
            bookNo = reserveDetail.getBookingOrderNo();
            refreshLayout.showLoadResult("", true);
            fillData(reserveDetail);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the page regains focus, true is posted under RESERVE_ROUTE_CAN_CLOSE, so any
        // subscriber to that event learns that this page is now visible.
        if(hasFocus){
            RxBus.getInstance().post("RESERVE_ROUTE_CAN_CLOSE", true);
        }
    }

    @Override
    public void postDataToServer() {
        mPresenter.getReserveDetail(context, new ReserveDetailReq(bookNo), refreshLayout);
    }

    @Override
    public void getReserveDetailSuccess(ReserveDetail reserveDetail) {
        fillData(reserveDetail);
    }

    @Override
    public void requestShareSuccess(final AppShare appShare) {
        // Anchoring on the share row with isUseMenu true makes startShare show the menu form of
        // the share UI.
        startShare(mLlShare, true, new ShareHelper.ShareListener() {
            @Override
            public BaseShareParam buildParam(ShareHelper helper, SocializeMedia target) {
                // The share card takes its title, link and icon from the server's AppShare; the
                // second argument is a fixed string.
                ShareParamWebPage paramWebPage = new ShareParamWebPage(appShare.getTitle(), "示例APP", appShare.getUrl());
                paramWebPage.setThumb(new ShareImage(appShare.getIcon()));
                return paramWebPage;
            }

            @Override
            public void onShareSuccess(ShareHelper helper) {

            }

            @Override
            public void onShareFailed(ShareHelper helper, int code) {

            }

            @Override
            public void onDismiss(ShareHelper helper) {

            }
        });
    }

    private void fillData(final ReserveDetail reserveDetail){
        // The total prefixes getOrderFuStr() to the booking money; the other fields use "" + value
        // to turn numbers or objects into text, where a null object shows as null.
        mTvTotalMoney.setText(reserveDetail.getOrderFuStr() + reserveDetail.getBookingMoney());
        mTvOrderNo.setText("" + reserveDetail.getBookingOrderNo());
        mTvPayType.setText("" + reserveDetail.getPayTypeString(context));
        mTvBalance.setText("" + reserveDetail.getMoney());
        mTvSiteName.setText("" + reserveDetail.getSiteName());
        mTvBookFee.setText("" + reserveDetail.getBookingMoney());
        mTvUnitFee.setText("" + reserveDetail.getBookingPrice());
        // The keep time is divided by 60 before the minute label is appended; for example, 1800
        // shows as 30 followed by R.string.minute.
        mTvKeepTime.setText(reserveDetail.getKeepTime() / 60 + getString(R.string.minute));
        // The booking time is formatted as year.month.day using the device's default locale and
        // time zone.
        mTvReserveTime.setText(new SimpleDateFormat("yyyy.MM.dd").format(reserveDetail.getBookingTime()));
        mTvStatus.setText(reserveDetail.getPayStatusString(context));

        // Every fill sets this listener again, replacing the previous one, and it captures this
        // detail's site id for the share request.
        mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.appShare(context, new AppShareReq(reserveDetail.getSiteId(), ShareType.SITE_SHARE), new LoadingDialog(context));
            }
        });
    }

    /**
     * Opens the page with a booking number only, so the page fetches the detail itself.
     */
    public static void startUI(Context mContext, String bookNo) {
        Intent starter = new Intent(mContext, ReserveDetailActivity.class);
        starter.putExtra("BOOKING_NO", bookNo);
        mContext.startActivity(starter);
    }

    /**
     * Passes the whole detail so no request is needed; the transition options are applied only
     * from API 16 up, where startActivity accepts an options bundle.
     */
    public static void startUI(Context mContext, ReserveDetail deatil, ActivityOptionsCompat options) {
        Intent starter = new Intent(mContext, ReserveDetailActivity.class);
        starter.putExtra("RESERVE_DETAIL", deatil);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            mContext.startActivity(starter, options.toBundle());
        }else {
            mContext.startActivity(starter);
        }

    }

    /**
     * With no anchor view the direct share is shown; otherwise isUseMenu chooses between the menu
     * and popup forms anchored on the view.
     */
    public void startShare(@Nullable View view, boolean isUseMenu, ShareHelper.ShareListener listener) {
        if (mShare == null) {
            mShare = ShareHelper.create(this, listener);
        }
        if (view == null) {
            mShare.showDirectShare();
            return;
        }
        if (isUseMenu) {
            mShare.showMenuShare(view);
        } else {
            mShare.showPopupShare(view);
        }
    }
}

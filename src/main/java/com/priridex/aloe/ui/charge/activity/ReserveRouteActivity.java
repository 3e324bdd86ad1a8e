/*
 * Takes a booking number, loads that reservation through ReserveDetailPresenter and sends the user
 * to the screen for its current state. Paid or cancelled bookings go to the detail screen, a
 * booking in progress to the reserving screen, and one awaiting payment to the pay screen. The
 * screen stays open during the handover and closes itself once RESERVE_ROUTE_CAN_CLOSE arrives on
 * the activity's RxManager. A finished pull-to-refresh and a reload both repeat the request, and
 * each successful load routes again.
 */
package com.priridex.aloe.ui.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.po.enums.ReserveStatus;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.ui.mine.activity.order.ReserveDetailActivity;
import com.priridex.aloe.ui.mine.contract.order.ReserveDetailContract;
import com.priridex.aloe.ui.mine.model.order.ReserveDetailModel;
import com.priridex.aloe.ui.mine.presenter.order.ReserveDetailPresenter;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ReserveRouteActivity extends CommonActivity<ReserveDetailModel, ReserveDetailPresenter> implements ReserveDetailContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;

    private String bookingNo;

    /**
     * Set on the first successful load so later reloads do not add a second close subscription,
     * which would schedule finish more than once.
     */
    private boolean closeListenerRegistered;

    @Override
    public int getLayoutId() {
        return R.layout.activityr_reserve_status_route;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The number comes from the ORDER_NUM extra set by startUI. Without one there is nothing
        // to route, so the screen closes at once.
        bookingNo = getIntent().getStringExtra("ORDER_NUM");
        if (TextUtils.isEmpty(bookingNo)){
            finish();
            return;
        }

        // Only a completed pull-to-refresh and a reload request the booking again; onLoadMore and
        // onRefresh do nothing.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onLoadMore(int page, int limit) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onReload() {
                postDataToServer();
            }
        });

        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // The result arrives in getReserveDetailSuccess, and mRefreshLayout is handed to the
        // presenter for the loading state.
        mPresenter.getReserveDetail(context, new ReserveDetailReq(bookingNo), mRefreshLayout);
    }

    @Override
    public void getReserveDetailSuccess(ReserveDetail reserveDetail) {
        // A state that matches none of the three branches opens no screen, though the close
        // listener below is still set up.
        if (reserveDetail.getBookingOrderState() == ReserveStatus.PAY_SUCCESS.getStatus()
                || reserveDetail.getBookingOrderState() == ReserveStatus.RESERVE_CANCEL.getStatus()){
            ReserveDetailActivity.startUI(context, reserveDetail,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
        } else if (reserveDetail.getBookingOrderState() == ReserveStatus.RESERVING.getStatus()){
            ReserveActivity.startUI(context, reserveDetail,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
        } else if (reserveDetail.getBookingOrderState() == ReserveStatus.WAIT_FOR_PAY.getStatus()){
            ReservePayActivity.startUI(context, reserveDetail,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
        }
        // Closing waits for RESERVE_ROUTE_CAN_CLOSE, which ReservePayActivity posts when it gains
        // focus. A further 400 ms delay keeps this screen up while the next one appears. The
        // listener is registered only on the first successful load.
        if (closeListenerRegistered) {
            return;
        }
        closeListenerRegistered = true;
        mRxManager.on("RESERVE_ROUTE_CAN_CLOSE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    mRxManager.add(
                            Observable.timer(400, TimeUnit.MILLISECONDS)
                                    .compose(RxSchedulers.<Long>ioToMain())
                                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            finish();
                        }
                    })
                    );
                }
            }
        });
    }

    @Override
    public void requestShareSuccess(AppShare appShare) {

    }

    /**
     * The booking number is the only input; the target screen is chosen after the load.
     */
    public static void startUI(Context context, String bookingNo){
        Intent intent = new Intent(context, ReserveRouteActivity.class);
        intent.putExtra("ORDER_NUM", bookingNo);
        context.startActivity(intent);
    }
}

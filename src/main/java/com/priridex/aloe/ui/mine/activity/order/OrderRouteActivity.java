/*
 * Takes an order number, loads that order's detail through the presenter and opens the screen that
 * matches its state: charging, waiting for payment, or the detail page for cancelled and paid
 * orders. The number arrives as the ORDER_NUM extra set by startUI, and without it the page closes
 * at once. A reload from the refresh layout repeats the same request, and each successful load
 * routes again. After the first success the page subscribes through mRxManager to a close event,
 * so it can finish once the next screen reports that it may close.
 */
package com.priridex.aloe.ui.mine.activity.order;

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
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.charge.activity.ChargeActivity;
import com.priridex.aloe.ui.charge.activity.PayOrderActivity;
import com.priridex.aloe.ui.mine.contract.order.OrderDetailContract;
import com.priridex.aloe.ui.mine.model.order.OrderDetailModel;
import com.priridex.aloe.ui.mine.presenter.order.OrderDetailPresenter;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 订单状态跳转中转页
 */
public class OrderRouteActivity extends CommonActivity<OrderDetailModel, OrderDetailPresenter> implements OrderDetailContract.View {
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;
    /**
     * 订单号
     */
    private String orderNo;

    /**
     * Set on the first successful load so the close listener is added once, even though the detail
     * can be fetched again on reload.
     */
    private boolean closeListenerRegistered;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_status_route;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        orderNo = getIntent().getStringExtra("ORDER_NUM");
        // An empty or missing order number gives nothing to query, so the page finishes before it
        // sets up the refresh layout or sends any request.
        if(TextUtils.isEmpty(orderNo)){
            finish();
            return;
        }

        // Reload and refresh-complete both fetch the same order again; pull-to-refresh and
        // load-more are left empty because a single order number has no list to page.
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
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
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        mPresenter.getOrderDetail(context, new OrderDetailReq(orderNo), mRefreshLayout);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetail orderDetail) {
        // The state id is compared with each OrderStatus value in turn; a state matching none of
        // CHARGING, WAITING_FOR_PAY, CANCEL or PAY_SUCCESS opens no screen and leaves this page
        // showing.
        if(orderDetail.getStateId() == OrderStatus.CHARGING.getStatus()){
            // Each target screen receives the whole detail and a scene transition keyed on the
            // toolbar with an empty transition name.
            ChargeActivity.startUI(context, orderDetail, ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
        }else if(orderDetail.getStateId() == OrderStatus.WAITING_FOR_PAY.getStatus()){
            PayOrderActivity.startUI(context, orderDetail, ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
        }else if(orderDetail.getStateId() == OrderStatus.CANCEL.getStatus() || orderDetail.getStateId() == OrderStatus.PAY_SUCCESS.getStatus()){
            OrderDetailActivity.startUI(context, orderDetail, ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
        }


        // This page only routes, so it waits for the "ORDER_ROUTE_CAN_CLOSE" event before closing.
        // A true value schedules finish() 400 ms later through a subscription held by mRxManager;
        // false leaves the page open. The listener is registered only on the first successful load.
        if (closeListenerRegistered) {
            return;
        }
        closeListenerRegistered = true;
        mRxManager.on("ORDER_ROUTE_CAN_CLOSE", new Consumer<Boolean>() {

            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The timer is composed with ioToMain, so finish() runs on the main thread 400
                    // ms after a true event; the subscription is kept in mRxManager alongside the
                    // event listener.
                    mRxManager.add(Observable.timer(400, TimeUnit.MILLISECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            finish();
                        }
                    }));
                }
            }
        });
    }

    /**
     * The remaining contract callbacks are empty; this page reacts only to getOrderDetailSuccess.
     */
    @Override
    public void createComSuccess(String comNo) {

    }

    @Override
    public void getComTagSuccess(List<ComTag> tags, int rating) {

    }

    @Override
    public void payCallBackSuccess(String message) {

    }

    @Override
    public void requestOrderPaySuccess(OrderPayRes orderPayRes) {

    }

    @Override
    public void requestShareSuccess(AppShare appShare) {

    }

    @Override
    public void requestOrderPayFailed(String errorMsg) {

    }

    /**
     * Puts the order number under ORDER_NUM, the key initView reads; a null or empty number makes
     * the page close as soon as it starts.
     */
    public static void startUI(Context mContext, String orderNo) {
        Intent starter = new Intent(mContext, OrderRouteActivity.class);
        starter.putExtra("ORDER_NUM", orderNo);
        mContext.startActivity(starter);
    }
}

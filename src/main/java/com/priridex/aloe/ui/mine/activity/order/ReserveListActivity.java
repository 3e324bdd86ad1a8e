/*
 * Lists reservations in a refresh layout, loading through the presenter with a default request and
 * again with the page and page size on load-more. getReserveListSuccess clears the shared reserves
 * list for a refresh result and appends otherwise, then redraws the adapter that renders each
 * item. Tapping an item opens the reservation route screen with that item's booking number.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.Reserve;
import com.priridex.aloe.bean.request.order.ReserveListReq;
import com.priridex.aloe.ui.charge.activity.ReserveRouteActivity;
import com.priridex.aloe.ui.mine.contract.order.ReserveListContract;
import com.priridex.aloe.ui.mine.model.order.ReserveListModel;
import com.priridex.aloe.ui.mine.presenter.order.ReserveListPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约订单
 */
public class ReserveListActivity extends CommonActivity<ReserveListModel, ReserveListPresenter> implements ReserveListContract.View {
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;
    /**
     * The backing list handed to the adapter, so changes show after notifyDataSetChanged; it is
     * only cleared and appended in place, never reassigned.
     */
    private List<Reserve> reserves = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // A true value on the UN_SUBSCRIBE event reloads the list with the default request; false
        // is ignored.
        mRxManager.on("UN_SUBSCRIBE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    postDataToServer();
                }
            }
        });
        commonAdapter = new CommonAdapter<Reserve>(context, R.layout.item_reserve_recode, reserves) {
            @Override
            public void convert(ViewHolder holder, final Reserve bean, int position) {
                holder.setText(R.id.tv_order_name, "" + bean.getSiteName());
                // The keep time is divided by 60 before the minute label is appended; for example,
                // 3600 shows as 60.
                holder.setText(R.id.tv_total_time, bean.getKeepTime() / 60 + getString(R.string.minute));
                holder.setText(R.id.tv_money, bean.getOrderFuStr() + bean.getBookingMoney());
                holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy.MM.dd").format(bean.getBookingTime()));
                holder.setText(R.id.tv_status, bean.getOrderStateString(context));
                holder.setTextColor(R.id.tv_status, bean.getOrderStateColor(context));
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row's click captures its own Reserve, so the route screen gets that
                        // row's booking number.
                        ReserveRouteActivity.startUI(context, bean.getBookingOrderNo());
                    }
                });
            }
        };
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
                // Load-more passes the refresh layout's current page and page size; the isRefresh
                // flag given to getReserveListSuccess decides whether the result replaces the list
                // or is appended.
                mPresenter.getReserveList(context, new ReserveListReq(currentPage, currentPageSize), mRefreshLayout);
            }
        });
        // The adapter is built above, before this call, so the refresh layout receives a ready
        // adapter.
        mRefreshLayout.setRecycleAdapter(commonAdapter);
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        mPresenter.getReserveList(context, new ReserveListReq(), mRefreshLayout);
    }

    /**
     * Assigned in initView before the first request is sent; getReserveListSuccess relies on it
     * already being set.
     */
    private CommonAdapter<Reserve> commonAdapter;

    @Override
    public void getReserveListSuccess(List<Reserve> serveList, boolean isRefresh) {
        // A refresh result replaces the list and a paged result appends to it; with 3 rows shown
        // and 10 new items, a refresh leaves 10 rows and load-more leaves 13.
        if(isRefresh){
            reserves.clear();
        }
        reserves.addAll(serveList);
        commonAdapter.notifyDataSetChanged();
    }
}

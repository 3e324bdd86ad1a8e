/*
 * Shows the user's orders in a paged list and opens an order's route screen when one is tapped.
 * The first page is requested when the view is built, when a pull-to-refresh completes, on reload,
 * and whenever a true PAY_SUCCESS event arrives. Load-more asks for the page that the refresh
 * layout supplies. getOrderListSuccess either replaces or extends the shared orders list that
 * backs the adapter.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.order.Order;
import com.priridex.aloe.bean.request.order.OrderListReq;
import com.priridex.aloe.ui.mine.contract.order.OrderListContract;
import com.priridex.aloe.ui.mine.model.order.OrderListModel;
import com.priridex.aloe.ui.mine.presenter.order.OrderListPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */
public class OrderListActivity extends CommonActivity<OrderListModel, OrderListPresenter> implements OrderListContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;
    /**
     * Backing list of commonAdapter, changed in place so that the adapter keeps seeing it.
     */
    private List<Order> orders = new ArrayList<>();
    private CommonAdapter<Order> commonAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Registered before the first load, so a payment finishing elsewhere brings the list up to
        // date; a false value is ignored.
        mRxManager.on("PAY_SUCCESS", new Consumer<Object>() {
                    @Override
                    public void accept(Object success) throws Exception {
                        if ((boolean) success) {
                            postDataToServer();
                        }
                    }
                });
        commonAdapter = new CommonAdapter<Order>(context, R.layout.item_order_recode, orders) {
            @Override
            public void convert(ViewHolder holder, final Order order, int position) {
                holder.setText(R.id.tv_order_name, "" + order.getSiteName());
                holder.setText(R.id.tv_total_ele, order.getQty() + getString(R.string.du));
                // Only paid orders get a leading minus: an amount of 30 shows as -30 on a paid
                // order and as 30 in any other state.
                holder.setText(R.id.tv_money, (order.getOrderState() == OrderStatus.PAY_SUCCESS ? "-" : "")
                        + order.getMoney() + "");
                // Only the day of the start time is shown, with dots between year, month and day.
                holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy.MM.dd").format(order.getStartTime()));
                holder.setText(R.id.tv_status, order.getStateStr(context));
                holder.setTextColor(R.id.tv_status, order.getStateColor(context));
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderRouteActivity.startUI(context, order.getOrderNo());
                    }
                });
                // Both branches set the label, so a recycled row never keeps the company mark of
                // an earlier order. Only the value 1 counts as a company order.
                if (order.getIsCorporateOrder() == 1) {
                    //公司订单
                    holder.setVisible(R.id.tv_company, true);
                }else {
                    holder.setVisible(R.id.tv_company, false);
                }

            }
        };
        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int page, int totalPage) {
                // The page and total page come from the refresh layout and go into the request
                // unchanged.
                mPresenter.getOrderList(context,new OrderListReq(page, totalPage), mRefreshLayout);
            }

            @Override
            public void onReload() {
                postDataToServer();
            }
        });

        mRefreshLayout.setRecycleAdapter(commonAdapter);
        postDataToServer();
    }

    @Override
    public void postDataToServer() {
        // Built with no page arguments, unlike the load-more request.
        OrderListReq req = new OrderListReq();
        mPresenter.getOrderList(this,req, mRefreshLayout);
    }

    @Override
    public void getOrderListSuccess(List<Order> list,boolean refresh) {
        // With refresh true the list is replaced; otherwise it is extended. For example, 10 orders
        // followed by a load-more of 10 leaves 20 rows, while a refresh returning 10 leaves 10.
        if (refresh) {
            orders.clear();
        }
        orders.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }


}

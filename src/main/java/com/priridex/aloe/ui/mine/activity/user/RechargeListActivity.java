/*
 * Paged list of recharge records. initView builds an adapter over the recharges list, hooks the
 * refresh layout's callbacks to the presenter and issues the first request. Results come back
 * through getRechargeListSuccess, which either replaces or extends the list and then tells the
 * adapter to redraw. Tapping a row opens RechargeDetailActivity with that record.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.PayType;
import com.priridex.aloe.bean.po.user.Recharge;
import com.priridex.aloe.bean.request.user.RechargeListReq;
import com.priridex.aloe.ui.mine.contract.user.RechargeListContract;
import com.priridex.aloe.ui.mine.model.user.RechargeListModel;
import com.priridex.aloe.ui.mine.presenter.user.RechargeListPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录列表页
 */
public class RechargeListActivity extends CommonActivity<RechargeListModel, RechargeListPresenter> implements RechargeListContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;
    /**
     * Rows for the adapter; the list is changed in place, never reassigned, and the adapter is
     * notified after each change.
     */
    private List<Recharge> recharges = new ArrayList<>();
    private CommonAdapter<Recharge> commonAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // convert fills one row; recharge is final so that the click listener below can capture
        // it.
        commonAdapter = new CommonAdapter<Recharge>(context, R.layout.item_recharge_list, recharges) {
            @Override
            public void convert(ViewHolder holder, final Recharge recharge, int position) throws Exception {

                holder.setText(R.id.tv_pay_channel, recharge.getPayChanelStr(RechargeListActivity.this.context));
                holder.setText(R.id.tv_time, new SimpleDateFormat("yyyy.MM.dd").format(recharge.getCreateDtme()));
                // The channel code is compared with the payment values of PayType, and only WX_PAY
                // and ZHI_FU_BAO set an icon here.
                if (recharge.getPayChannel() == PayType.WX_PAY.getPayment()) {
                    ((ImageView) holder.getView(R.id.iv_pay_channel)).setImageResource(R.drawable.ic_img_wechart);
                } else if (recharge.getPayChannel() == PayType.ZHI_FU_BAO.getPayment()) {
                    ((ImageView) holder.getView(R.id.iv_pay_channel)).setImageResource(R.drawable.ic_img_zhifubao);
                }
                // A value v is shown as '+' followed by v, so an amount of 50 reads '+50'.
                holder.setText(R.id.tv_money, "+" + recharge.getMoney());

                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeDetailActivity.startUI(RechargeListActivity.this.context, recharge);
                    }
                });
            }
        };

        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onReload() {
                // Reload and refresh completion both restart from the default request built in
                // postDataToServer, while onRefresh itself does nothing.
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
            public void onLoadMore(int pageIndex, int requestResultSize) {
                // The layout supplies the page index and page size, and the same layout is passed
                // to the presenter along with the request.
                mPresenter.getRechargeList(context, new RechargeListReq(pageIndex, requestResultSize), mRefreshLayout);
            }
        });
        mRefreshLayout.setRecycleAdapter(commonAdapter);
        // The adapter is attached before the first request is sent.
        postDataToServer();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_list;
    }

    @Override
    public void postDataToServer() {
        // RechargeListReq is built with no arguments here, unlike the paged form used in
        // onLoadMore.
        mPresenter.getRechargeList(context, new RechargeListReq(), mRefreshLayout);
    }


    @Override
    public void getRechargeListSuccess(List<Recharge> recharges, boolean isClear) {
        // isClear chooses between replacing and appending. With two rows shown and a page of three
        // arriving, false gives five rows and true gives three.
        if (isClear) {
            this.recharges.clear();
        }
        this.recharges.addAll(recharges);
        commonAdapter.notifyDataSetChanged();
    }
}

/*
 * Detail screen for one recharge record, with no presenter and no network call. The caller passes
 * a Recharge through the intent via startUI. initView copies its amount, state, order number, pay
 * channel and creation time into text views.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.user.Recharge;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

import java.text.SimpleDateFormat;

/**
 * 充值详情页
 */
public class RechargeDetailActivity extends CommonActivity {

    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;

    @Bind(R.id.tv_status)
    protected TextView mTvStatus;

    @Bind(R.id.tv_order_no)
    protected TextView mTvOrderNo;

    @Bind(R.id.tv_pay_type)
    protected TextView mTvPayType;

    @Bind(R.id.tv_create_time)
    protected TextView mTvCreateTime;
    private Recharge recharge;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The extra key must match the one written in startUI; if the extra is missing, the screen
        // closes at once instead of failing on the field reads below.
        recharge = (Recharge) getIntent().getSerializableExtra("RECHARGE");
        if (recharge == null) {
            finish();
            return;
        }

        // Concatenating with an empty string turns the amount into text before it is displayed.
        mTvTotalMoney.setText("" + recharge.getMoney());
        mTvStatus.setText(recharge.getStateStr(context));
        mTvOrderNo.setText("" + recharge.getOrderNo());
        mTvPayType.setText(recharge.getPayChanelStr(context));
        // The full timestamp down to the second is shown here, unlike the day-only date in the
        // list rows.
        mTvCreateTime.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(recharge.getCreateDtme()));
        // The data is already local, so the refresh layout gets its load result straight away.
        mRefreshLayout.showLoadResult("", true);
    }


    /**
     * 进入该页面
     */
    public static void startUI(Context context, Recharge recharge) {
        // Recharge goes in as a Serializable extra, matching the getSerializableExtra read in
        // initView.
        Intent intent = new Intent(context, RechargeDetailActivity.class);
        intent.putExtra("RECHARGE", recharge);
        context.startActivity(intent);
    }

}

/*
 * Shows the live figures of one charging order and leaves the screen once charging ends. initView
 * takes an order number or a serialized OrderDetail from the intent. A passed detail is shown at
 * once; otherwise postDataToServer asks the presenter, which answers through
 * getChargeDetailSuccess. Every 30 seconds a short poll through getChargeSimple refreshes the
 * figures until the state is no longer CHARGING. After that, or after a confirmed stop answered by
 * stopChargeSuccess, the screen opens the payment-success or pay-order screen for that state and
 * finishes.
 */
package com.priridex.aloe.ui.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.ui.charge.contract.ChargeContract;
import com.priridex.aloe.ui.charge.model.ChargeModel;
import com.priridex.aloe.ui.charge.presenter.ChargePresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.rx.RxBus;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;
import com.priridex.common.widget.wave.WaveView;
import com.priridex.common.widget.wave.WaveHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ChargeActivity extends CommonActivity<ChargeModel, ChargePresenter> implements ChargeContract.View {
    @Bind(R.id.wave)
    protected WaveView waveView;
    @Bind(R.id.lb_stop_charge)
    protected LoadingButton mLbStopCharge;
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;
    @Bind(R.id.tv_current)
    protected TextView mTvCurrent;
    @Bind(R.id.tv_voltage)
    protected TextView mTvVoltage;
    @Bind(R.id.tv_power)
    protected TextView mTvPower;
    @Bind(R.id.tv_type)
    protected TextView mTvType;
    @Bind(R.id.tv_current_balance)
    protected TextView mTvCurrentBalance;
    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;
    @Bind(R.id.tv_cur_charge_ele)
    protected TextView mTvCurChargeEle;
    @Bind(R.id.tv_charge_time)
    protected TextView mTvChargeTime;
    /**
     * Elapsed-time ticker started in fillDetailData; stopChargeSuccess disposes it.
     */
    private Disposable countDownDis;
    /**
     * The 30-second state poll created in initView; it is disposed when charging ends or is
     * stopped.
     */
    private Disposable simpleDispose;
    /**
     * Starts as the ORDER_NUM extra and is replaced by the order number of each detail shown. When
     * only ORDER_DETAIL was passed, fillDetailData sets it before any request uses it.
     */
    private String orderNo;
    private OrderDetail orderDetail;
    private WaveHelper waveHelper;

    /**
     * parseColor reads this string as ARGB. With a width of 0, setBorder receives this colour but
     * a zero width.
     */
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    private int mBorderWidth = 0;

    @Override
    public void initPresenter() {
        // Links the presenter to the model and to this view, so that its results come back through
        // the success callbacks below.
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("ORDER_NUM");
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("ORDER_DETAIL");
        // At least one extra is needed to know which order to show. With neither, the activity
        // finishes before the views or timers are set up.
        if (TextUtils.isEmpty(orderNo) && orderDetail == null) {
            finish();
            return;
        }
        waveView.setBorder(mBorderWidth, mBorderColor);
        waveHelper = new WaveHelper(waveView);
        mLbStopCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping needs confirmation. The request uses orderNo as it stands when the user
                // confirms, and the LoadingButton is handed to the presenter with it.
                DialogHelper.showPromptDialog(ChargeActivity.this, getString(R.string.confirm_stop_charge), new DialogHelper.ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        mPresenter.stopCharge(context, new ChargeDetailReq(orderNo), mLbStopCharge);
                    }
                });
            }
        });

        // Only onReload does work here: a reload repeats the detail request.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int pageSize, int offset) {

            }

            @Override
            public void onRefreshComplete() {

            }
        });
        if(orderDetail == null) {
            postDataToServer();
        }else{
            // A passed detail needs no request, so the layout gets its load result directly and
            // the data is shown from the intent.
            refreshLayout.showLoadResult("", true);
            fillDetailData(orderDetail);
        }

        // poll the charging state every 30 seconds after a 10 second delay
        mRxManager.add(simpleDispose = Observable.interval(10, 30, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // A new request is built on each tick, so it carries the orderNo current at that
                // moment.
                mPresenter.getChargeSimple(context, new ChargeDetailReq(orderNo));
            }
        }));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus, true is posted on the RxBus under the
        // ORDER_ROUTE_CAN_CLOSE tag.
        if(hasFocus){
            RxBus.getInstance().post("ORDER_ROUTE_CAN_CLOSE", true);
        }
    }

    @Override
    public void postDataToServer() {
        mPresenter.getChargeDetail(context, new ChargeDetailReq(orderNo), refreshLayout);
    }

    /**
     * Opens the screen for an order number only, so the detail is fetched from the server.
     */
    public static void startUI(Context context, String orderNum) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("ORDER_NUM", orderNum);
        context.startActivity(intent);
    }

    public static void startUI(Context context, OrderDetail orderDetail, ActivityOptionsCompat transitionActivityOptions) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("ORDER_DETAIL", orderDetail);
        // startActivity with an options Bundle exists only from API 16 (Jelly Bean). Older devices
        // start the activity without the transition options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // waveHelper is still null when initView finished early because no order was given.
        if (waveHelper != null) {
            waveHelper.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getChargeDetailSuccess(OrderDetail orderDetail) {
        fillDetailData(orderDetail);
    }

    private void fillDetailData(OrderDetail orderDetail) {
        waveHelper.start();
        orderNo = orderDetail.getOrderNo();
        mTvCurrent.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getCurrent()));
        mTvVoltage.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getVoltage()));
        // The cast makes the division fractional, so a power of 7500 shows as 7.5 rather than 7.
        mTvPower.setText("" + DataUtils.roundToTwoDecimals(((double) orderDetail.getPower() / 1000)));
        mTvType.setText("" + orderDetail.getCurrentTypeString(ChargeActivity.this));
        mTvCurrentBalance.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getMoney()));
        mTvTotalMoney.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getTotalMoney()));
        mTvCurChargeEle.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getQty()));
        // count the charge time up every second as hh : mm : ss
        final long chargeTime = orderDetail.getChargeTime();
        mRxManager.add(countDownDis = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Ticks start at 0 immediately. For example, chargeTime 3725 at tick 0 gives 1
                // hour, 3725 % 3600 / 60 = 2 minutes and 5 seconds, shown as "01 : 02 : 05".
                long duration = chargeTime + aLong;
                int hours = (int)(duration / 3600);
                int minutes = (int) (duration % 3600 / 60);
                int seconds = (int) (duration % 60);
                mTvChargeTime.setText(String.format("%02d", hours)+" : "+String.format("%02d", minutes)+" : "+String.format("%02d", seconds));
            }
        }));
    }

    /**
     * Sets the same seven fields as fillDetailData, but does not start the wave, change orderNo or
     * start a ticker.
     */
    private void fillSimpleData(OrderDetail orderDetail) {
        mTvCurrent.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getCurrent()));
        mTvVoltage.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getVoltage()));
        mTvPower.setText("" + DataUtils.roundToTwoDecimals(((double) orderDetail.getPower() / 1000)));
        mTvType.setText("" + orderDetail.getCurrentTypeString(ChargeActivity.this));
        mTvCurrentBalance.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getMoney()));
        mTvTotalMoney.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getTotalMoney()));
        mTvCurChargeEle.setText("" + DataUtils.roundToTwoDecimals(orderDetail.getQty()));
    }

    @Override
    public void stopChargeSuccess(OrderDetail orderDetail) {
        // Both timers are disposed before leaving, so no tick updates the screen or sends a
        // request after the stop.
        if(simpleDispose != null) {
            simpleDispose.dispose();
        }
        if(countDownDis != null){
            countDownDis.dispose();
        }

        // Only PAY_SUCCESS and WAITING_FOR_PAY open another screen; any other state simply
        // finishes.
        if(orderDetail.getStateId() == OrderStatus.PAY_SUCCESS.getStatus()){
            PaySuccessActivity.startUI(context, orderDetail.getOrderNo());
        }else if(orderDetail.getStateId() == OrderStatus.WAITING_FOR_PAY.getStatus()){
            PayOrderActivity.startUI(context, orderDetail.getOrderNo());
        }
        finish();
    }

    @Override
    public void getChargeSimpleSuccess(OrderDetail orderDetail) {
        // Any state other than CHARGING ends polling. simpleDispose is set in initView before the
        // first poll can answer, so it is present here.
        if(orderDetail.getStateId() != OrderStatus.CHARGING.getStatus()) {
            simpleDispose.dispose();
            if (orderDetail.getStateId() == OrderStatus.PAY_SUCCESS.getStatus()) {
                PaySuccessActivity.startUI(context, orderDetail.getOrderNo());
            } else if (orderDetail.getStateId() == OrderStatus.WAITING_FOR_PAY.getStatus()) {
                PayOrderActivity.startUI(context, orderDetail.getOrderNo());
            }
            finish();
        }else {
            fillSimpleData(orderDetail);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that must contain every id bound in the view binder.
        return R.layout.activity_charge;
    }
}

/*
 * Drives the account recharge screen. It loads the recharge page through the presenter, shows the
 * balance and a three-column grid of amount buttons, and turns the chosen amount into a payment.
 * One RechargeReq is shared by the button handlers, the custom-amount sheet and the pay sheet, so
 * its amount, policy id and channel hold the latest user choice and page load. Payment runs
 * requestPay, then requestPaySuccess hands the charge to Pingpp, and onActivityResult reports the
 * outcome through payCallBack with the saved order number.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OrderType;
import com.priridex.aloe.bean.po.enums.PINGPayStatus;
import com.priridex.aloe.bean.po.enums.PayChannel;
import com.priridex.aloe.bean.po.enums.PayStatus;
import com.priridex.aloe.bean.po.user.RechargeButton;
import com.priridex.aloe.bean.request.user.AdditionReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.request.user.RechargeAgReq;
import com.priridex.aloe.bean.request.user.RechargeReq;
import com.priridex.aloe.bean.response.user.AdditionRes;
import com.priridex.aloe.bean.response.user.RechargePageRes;
import com.priridex.aloe.bean.response.user.RechargePayRes;
import com.priridex.aloe.ui.main.activity.MainWebActivity;
import com.priridex.aloe.ui.mine.contract.user.PersonAccContract;
import com.priridex.aloe.ui.mine.model.user.ChargeAgreeModel;
import com.priridex.aloe.ui.mine.model.user.PersonAccModel;
import com.priridex.aloe.ui.mine.presenter.user.PersonAccPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.common.widget.compoundlayout.RadioLayout;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;
import com.priridex.common.widget.watcher.MoneyTextWatcher;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人账户界面
 */
public class PersonAccActivity extends CommonActivity<PersonAccModel, PersonAccPresenter> implements PersonAccContract.View {


    @Bind(R.id.tv_balance)
    protected TextView mTvBalance;

    @Bind(R.id.rv_recharge)
    protected RecyclerView mRvRecharge;

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;

    @Bind(R.id.lb_recharge)
    protected LoadingButton mLbRecharge;

    @Bind(R.id.tv_recharge_list)
    protected TextView mTvRechargeList;

    @Bind(R.id.tv_arrival_moeny)
    protected TextView mTvArrivalMoney;

    @Bind(R.id.marqueeView)
    protected MarqueeView mMarqueeView;

    @Bind(R.id.tv_protocol)
    protected TextView mTvProtocol;



    /**
     * Backing list for the button grid. commonAdapter reads it directly, so each page load clears
     * and refills it in place rather than replacing it.
     */
    private List<RechargeButton> buttonList = new ArrayList<RechargeButton>();
    private CommonAdapter<RechargeButton> commonAdapter;
    /**
     * Adapter position of the checked button. The value 0 both selects the first button and makes
     * convert load that button's amount as the default.
     */
    private int selectReBtn = 0;//当前选中的充值按钮
    /**
     * Request built up across the screen: button taps and the custom sheet set the amount, page
     * loads set policyId, and the pay sheet sets the channel.
     */
    private RechargeReq rechargeReq = new RechargeReq();
    /**
     * Order number from the last requestPaySuccess, sent back in every PayBackReq.
     */
    private String orderNo;

    private RechargePageRes pageRes;//充值界面

    /**
     * Held so that a successful payment result can dismiss the pay sheet.
     */
    private SheetDialogHelper dialogHelper;//支付下面Dialog

    @Override
    public void initPresenter() {
        // Wires the model and this view into the presenter, whose results arrive in the callbacks
        // below.
        mPresenter.setModelAndView(mModel,this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        /**
         * 初始化充值按钮
         */
        commonAdapter = new CommonAdapter<RechargeButton>(context, R.layout.item_recharge_button, buttonList){
            @Override
            public void convert(ViewHolder viewHolder, final RechargeButton rechargeButton, final int position) throws Exception {

                // Each rebind resets the check state from selectReBtn, so notifyDataSetChanged
                // after a tap moves the check to the new position.
                if(selectReBtn == position){
                    ((RadioLayout)viewHolder.getView(R.id.rl_root)).setChecked(true);
                }else {
                    ((RadioLayout)viewHolder.getView(R.id.rl_root)).setChecked(false);
                }

                // While selectReBtn is 0, the first row loads its amount into the request and
                // shows amount plus bonus. For a 100 button with a 20 bonus the numbers add to
                // 120.0, followed by the yuan string.
                if(selectReBtn == 0 && position == 0){//初始化默认选择第一个
                    rechargeReq.setAmount(rechargeButton.getRechargeMoney());
                    mTvArrivalMoney.setText(rechargeReq.getAmount()+(rechargeButton.getAdditionMoney() != null ? rechargeButton.getAdditionMoney() : 0.00)+getString(R.string.yuan));
                }

                // The last entry is the custom-amount button. It shows its description instead of
                // a money value and opens an input sheet instead of setting an amount.
                if(position == buttonList.size()-1){//是否是最后一个按钮
                    viewHolder.setText(R.id.tv_money,rechargeButton.getDiscountDesc());//显示按钮描述
                    viewHolder.getView(R.id.tv_additional_money).setVisibility(View.GONE);

                    viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectReBtn = position;
                            notifyDataSetChanged();
                            // The arrival text stays blank until a custom amount is confirmed and
                            // queryAdditionSuccess fills it in.
                            mTvArrivalMoney.setText("");//清空到账金额


                            //自定义金额的dialog
                            new SheetDialogHelper<Object>(context, R.layout.sheet_dialog_other_money,null) {
                                @Override
                                public void bindView(final ViewHolder viewHolder, Object data) {

                                    final EditText text = (EditText) viewHolder.getView(R.id.et_amount);
                                    text.addTextChangedListener(new MoneyTextWatcher(text));//增加输入框的小数值约束

                                    viewHolder.setOnClickListener(R.id.lb_confirm, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(!TextUtils.isEmpty(text.getText())){//非空判断
                                                // Only non-empty input reaches here. The typed value
                                                // becomes the request amount before the bonus lookup
                                                // reads it.
                                                rechargeReq.setAmount(Double.parseDouble(text.getText().toString()));

                                                //查询可获赠的金额
                                                mPresenter.queryAdditionMoney(context,new AdditionReq(pageRes.getPolicyId(),rechargeReq.getAmount())
                                                ,new LoadingDialog(context));

                                                dismiss();//关闭自定义金额dialog
                                            }else {
                                                Toast.makeText(context,getString(R.string.please_enter_correct_money),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            };

                        }
                    });
                }else{//不是最后一个按钮
                    viewHolder.setText(R.id.tv_money, rechargeButton.getRechargeMoney()+ getString(R.string.yuan));//显示充值金额

                    //显示赠送金额
                    if(rechargeButton.getAdditionMoney() != null && rechargeButton.getAdditionMoney() != 0.00){
                        viewHolder.setText(R.id.tv_additional_money, getString(R.string.hand_sel) + rechargeButton.getAdditionMoney()+getString(R.string.yuan));
                        viewHolder.setVisible(R.id.tv_additional_money, true);
                    }else {
                        viewHolder.setVisible(R.id.tv_additional_money, false);
                    }

                    viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //赋值充值金额
                            rechargeReq.setAmount(rechargeButton.getRechargeMoney());

                            // Amount and bonus are added as numbers before the yuan string is
                            // appended. For example, 50.0 with a null bonus gives 50.0.
                            mTvArrivalMoney.setText(rechargeReq.getAmount()+(rechargeButton.getAdditionMoney() != null ? rechargeButton.getAdditionMoney() : 0.00)+getString(R.string.yuan));//到账金额
                            selectReBtn = position;
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };


        // Three buttons per row.
        mRvRecharge.setLayoutManager(new GridLayoutManager(context,3));
        mRvRecharge.setAdapter(commonAdapter);

        // Both a reload and a finished refresh fetch the page again; the refresh and load-more
        // callbacks do nothing.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int pageIndex, int pageSize) {

            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }
        });


        /**
         * 立即充值按钮
         */
        mLbRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment needs a positive amount. The amount stays null until a button row is
                // bound or a custom amount is confirmed, so an empty grid blocks payment.
                if(rechargeReq.getAmount() != null && rechargeReq.getAmount() > 0.00){


                    // The pay sheet is built from pageRes and kept in dialogHelper for
                    // onActivityResult.
                    dialogHelper = new SheetDialogHelper<RechargePageRes>(context,R.layout.sheet_dialog_recharge,pageRes) {
                        @Override
                        public void bindView(ViewHolder viewHolder, RechargePageRes rechargePageRes) {
                            // Without a loaded page the sheet binds no text and no handlers.
                            if(pageRes != null){


                                // Shows the amount alone, without the bonus, because only the
                                // amount goes into the request.
                                viewHolder.setText(R.id.tv_total_pay,  rechargeReq.getAmount()+ "" );//总计金额

                                viewHolder.setOnClickListener(R.id.ll_zhi_fu_bao, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each channel row sets its channel on the shared request
                                        // and asks for a charge; the reply arrives in
                                        // requestPaySuccess.
                                        rechargeReq.setChannel(PayChannel.ZFB_PHONE_NATIVE);
                                        mPresenter.requestPay(context,rechargeReq,new LoadingDialog(context));
                                    }
                                });
                                viewHolder.setOnClickListener(R.id.ll_wei_xin, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        rechargeReq.setChannel(PayChannel.WX_NATIVE);
                                        mPresenter.requestPay(context,rechargeReq,new LoadingDialog(context));
                                    }
                                });
                            }
                        }
                    };

                }else {
                    SnackbarUtils.showLongOrange(PersonAccActivity.this,getString(R.string.enter_right_amount));
                }
            }
        });

        /**
         * 充值记录
         */
        mTvRechargeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUI(RechargeListActivity.class);
            }
        });

        /**
         * 充值协议
         */
        mTvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement page opens for the policy id of the last loaded page.
                MainWebActivity.startUI(context,new ChargeAgreeModel(new RechargeAgReq(pageRes.getPolicyId())),true);
            }
        });



        /**
         * 初始化
         */
        postDataToServer();
    }


    @Override
    public void postDataToServer() {
        // Loads the recharge page with refreshLayout passed along. The result comes back through
        // getRechargePageSuccess.
        mPresenter.getRechargePage(context,refreshLayout);
    }

    @Override
    public void getRechargePageSuccess(RechargePageRes res) {
        // Clearing first keeps a reload from appending a second copy of the buttons.
        buttonList.clear();
        this.pageRes = res;//保存一份充值界面数据
        // A reload drops any shown arrival amount. The first row's convert sets it again while
        // selectReBtn is 0.
        mTvArrivalMoney.setText("");

        //折扣信息
        if(!res.getDiscountInfo().equals("- -")){//有折扣
            List<String> info = Arrays.asList(res.getDiscountInfo(), res.getDiscountInfo());
            mMarqueeView.startWithList(info);
        }

        //充值按钮
        if(res != null && res.getButtons() != null) {
            buttonList.addAll(res.getButtons());
            commonAdapter.notifyDataSetChanged();
        }

        //充值界面
        if(res != null){
            // Concatenating with an empty string passes text to setText rather than a number.
            mTvBalance.setText("" + res.getBalanceMoney());//余额
            rechargeReq.setPolicyId(res.getPolicyId());//同步政策id
            // The new balance is written into the inherited user info, saved to the session and
            // posted as USER_INFO_CHANGE, so subscribers to that event can refresh.
            userInfo.setMoney(res.getBalanceMoney());//同步更新UserSession中余额
            //并且更新userSession
            UserSession.getInstance(context).saveUserInfo(userInfo);

            //更新RxBus中的USER_INFO_CHANGE
            RxBus.getInstance().post("USER_INFO_CHANGE",true);
        }
    }

    @Override
    public void requestPaySuccess(RechargePayRes res) {

        // Kept for the PayBackReq sent when the payment screen returns.
        orderNo = res.getOrderNo();
        //ping++
        Pingpp.createPayment(PersonAccActivity.this, new Gson().toJson(res.getCharge()));
    }

    @Override
    public void queryAdditionSuccess(AdditionRes res) {
        // Shows amount plus server bonus, or the amount alone when res is null. For example, 200.0
        // with a 30.0 bonus shows 230.0.
        mTvArrivalMoney.setText(rechargeReq.getAmount() + (res != null ? res.getAdditonMoney() : 0.00) + getString(R.string.yuan));
    }

    /**
     * No action is taken here; the page reload after a successful payment is already started in
     * onActivityResult.
     */
    @Override
    public void payCallBackSuccess(String data) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the Pingpp payment result is handled. Its pay_result extra is parsed into a status.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            //支付页面返回处理
            PINGPayStatus status = PINGPayStatus.parse(data.getExtras().getString("pay_result"));

            // SUCCESS reports PAY_YES, closes the pay sheet and reloads the page for the new
            // balance. FAIL, CANCEL, INVALID and UNKNOWN each report PAY_NO for the same order and
            // leave the sheet open.
            switch (status){
                case SUCCESS:
                    mPresenter.payCallBack(context,new PayBackReq(orderNo, PayStatus.PAY_YES, OrderType.RECHARGE_ORDER),new LoadingDialog(context));
                    dialogHelper.dismiss();
                    postDataToServer();
                    break;
                case FAIL:
                    mPresenter.payCallBack(context,new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER),new LoadingDialog(context));
                    break;
                case CANCEL:
                    mPresenter.payCallBack(context,new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER),new LoadingDialog(context));
                    break;
                case INVALID:
                    mPresenter.payCallBack(context,new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER),new LoadingDialog(context));
                    break;
                case UNKNOWN:
                    mPresenter.payCallBack(context,new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER),new LoadingDialog(context));
                    break;
            }



        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        // A request failure from the presenter is shown as a short toast.
        Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_person_account;
    }
}

/*
 * Second registration step: it shows which phone the code went to, lets the user type the code,
 * and runs the resend cooldown. A complete PIN goes to the presenter for validation, and on
 * success the next step, FragmentRegisterC, is added. The resend link asks the presenter for a new
 * code, and getVerifyCodeSuccess then restarts the countdown. Phone number, seconds left and
 * entered code are kept on RegisterActivity. That lets a rebuilt view resume the countdown and
 * lets the next step read the code.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.request.user.ValidateCodeReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.activity.user.RegisterActivity;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterBContract;
import com.priridex.aloe.ui.mine.model.user.FragRegisterBModel;
import com.priridex.aloe.ui.mine.presenter.user.FragRegisterBPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.edit.PinEntryEditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class FragmentRegisterB extends CommonFragment<FragRegisterBModel, FragRegisterBPresenter> implements FragRegisterBContract.View {
    @Bind(R.id.tv_not_get_verify)
    protected TextView mTvNotGetVerify;
    @Bind(R.id.tv_retry)
    protected TextView mTvRetry;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.pt_verify)
    protected PinEntryEditText mPtVerify;
    /**
     * Handle to the running countdown, kept so that the last tick, a new send or a detached
     * fragment can stop it.
     */
    private Disposable countDownDis;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_b;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Returns early when detached, because every step below casts getActivity() to
        // RegisterActivity.
        if(!isAdded())
            return;
        mTvTitle.setText(getResources().getString(R.string.verify_has_send)+" "+((RegisterActivity) getActivity()).phoneNum);
        // The entered PIN goes straight to validation; there is no separate submit button.
        mPtVerify.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                postDataToServer(str.toString());
            }
        });
        //if is in count down
        if (((RegisterActivity) getActivity()).leftTime > 0) {
            mTvRetry.setEnabled(false);
            startCountDown();
        } else {
            mTvRetry.setEnabled(true);
        }
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cooldown restarts only from getVerifyCodeSuccess, after the presenter
                // reports the send.
                mPresenter.getVerifyCode(getContext(), new VerifyReq(((RegisterActivity) getActivity()).phoneNum, VerifyCode.REGISTER),new LoadingDialog(getContext()));
            }
        });
        mTvNotGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialogWithTitle((RegisterActivity) getActivity(), getString(R.string.not_get_verify), getString(R.string.verify_tip),null);
            }
        });
    }

    private void startCountDown() {
        // Ticks start at the seconds already elapsed. With 45 seconds left that is 60 - 45 =
        // 15, and a fresh send (leftTime 60) gives 0.
        final long elapsed = 60 - ((RegisterActivity) getActivity()).leftTime;
        // Emits elapsed, elapsed+1, up to 60, one per second, with the first one immediate. For
        // elapsed 15, the count 61 - 15 = 46 yields ticks 15 to 60.
        rxManager.add(countDownDis = Observable.intervalRange(elapsed, 61 - elapsed, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onCountDownTick(aLong);
                    }

                    protected void onCountDownTick(Long time) throws Exception{
                        if (isAdded()) {
                            // Each tick below 60 removes one second: for elapsed 15 that is ticks
                            // 15 to 59, or 45 decrements, taking leftTime from 45 to 0. Tick 60
                            // ends the run.
                            if (time < 60) {
                                ((RegisterActivity) getActivity()).leftTime--;
                                mTvRetry.setText(((RegisterActivity) getActivity()).leftTime + getString(R.string.after_second_resend));
                                // The tick value counts seconds since the send, so the help link
                                // appears at ten seconds and stays hidden before that. Later ticks
                                // leave it as it is.
                                if (time == 10) {//after ten ticks, show 'not get verify' view
                                    mTvNotGetVerify.setVisibility(View.VISIBLE);
                                } else if (time < 10) {
                                    mTvNotGetVerify.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // After the final tick the stream is stopped and retry becomes
                                // usable again, shown in the main colour.
                                countDownDis.dispose();
                                mTvRetry.setEnabled(true);
                                mTvRetry.setText(getString(R.string.retry_send));
                                mTvRetry.setTextColor(getResources().getColor(R.color.colorMain));
                            }
                        } else {
                            // A detached fragment stops ticking, so leftTime is no longer
                            // decremented and no views are touched.
                            countDownDis.dispose();
                        }
                    }
                }));
    }

    public void postDataToServer(String verifyCode) {
        if(!isAdded())
            return;
        ((RegisterActivity) getActivity()).verifyCode = verifyCode;
        ValidateCodeReq req=new ValidateCodeReq();
        req.setMobile(((RegisterActivity) getActivity()).phoneNum);
        req.setValidateCode(verifyCode);
        req.setValidateCodeType(VerifyCode.REGISTER.getVerifyCode());
        mPresenter.validateCode(getContext(),req,new LoadingDialog(getContext()));
    }

    @Override
    public void validateCodeSuccess(String validType) {
        if (!isAdded())
            return;
        ((RegisterActivity) getActivity()).addFragment(new FragmentRegisterC(), true);
    }

    @Override
    public void getVerifyCodeSuccess() {
        // Cancels any earlier countdown first so that two streams never both decrement leftTime.
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        mTvRetry.setEnabled(false);
        ((RegisterActivity)getActivity()).leftTime=RegisterActivity.COUNT_DOWN_TIME;
        startCountDown();
    }

}

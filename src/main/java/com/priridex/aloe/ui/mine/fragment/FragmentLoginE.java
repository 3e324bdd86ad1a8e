/*
 * Runs the verification-code step of the LoginActivity flow, using the FORGET_PASSWORD code type
 * and the phone number the activity holds. Entering the pin sends it for validation, and success
 * pushes FragmentLoginF. The remaining resend time lives in the activity's leftTime, not in the
 * fragment, so a recreated fragment carries on with the same count. initView starts the one-second
 * timer whenever leftTime is above zero, each tick lowers leftTime, and a successful resend resets
 * it and restarts the timer.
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
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterBContract;
import com.priridex.aloe.ui.mine.model.user.FragRegisterBModel;
import com.priridex.aloe.ui.mine.presenter.user.FragRegisterBPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.edit.PinEntryEditText;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class FragmentLoginE extends CommonFragment<FragRegisterBModel, FragRegisterBPresenter> implements FragRegisterBContract.View {
    @Bind(R.id.tv_retry)
    protected TextView mTvRetry;
    @Bind(R.id.tv_not_get_verify)
    protected TextView mTvNotGetVerify;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.pt_verify)
    protected PinEntryEditText mPtVerify;
    /**
     * Holds the running interval subscription so that a tick can stop its own timer and a resend
     * can cancel it before starting another; rxManager is also given it.
     */
    private Disposable countDownDis; //计时器dis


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
        if (!isAdded())
            return;
        // The cast assumes the host is LoginActivity; its phoneNum is shown here and is also sent
        // with both the resend and the validation requests.
        mTvTitle.setText(getResources().getString(R.string.verify_has_send) + " " + ((LoginActivity) getActivity()).phoneNum);
        mPtVerify.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

            @Override
            public void onPinEntered(CharSequence str) {
                postDataToServer(str.toString());

            }
        });

        if (((LoginActivity) getActivity()).leftTime > 0) { //正在计时中,告诉用户剩余时间
            // A disabled TextView gets no click callbacks, so resending stays blocked until the
            // final tick enables the label again.
            mTvRetry.setEnabled(false);
            startCountDown();
        } else {
            mTvRetry.setEnabled(true);

        }
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply comes back through getVerifyCodeSuccess below, which resets leftTime
                // and restarts the count.
                mPresenter.getVerifyCode(getContext(), new VerifyReq(((LoginActivity) getActivity()).phoneNum
                        , VerifyCode.FORGET_PASSWORD), new LoadingDialog(getContext()));
            }
        });
        mTvNotGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialogWithTitle(((LoginActivity) getActivity()), getString(R.string.not_get_verify),
                        getString(R.string.verify_tip), null);
            }
        });
    }




    /**
     * Ticks come once a second from the start, and each tick is taken as 60 minus leftTime, the
     * seconds already counted. With leftTime 60 the first tick fires at once, ticks 0 to 59 take
     * leftTime down to 0, and tick 60 ends the count.
     */
    private void startCountDown() {
        rxManager.add(countDownDis = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCountDownTick((Long) o);
                    }

                    public void onCountDownTick(Long tick) throws Exception {
                        // A tick can still arrive after the fragment is detached, when
                        // getActivity() returns null, so the timer disposes itself instead of
                        // touching the activity.
                        if (!isAdded()) {
                            countDownDis.dispose();
                            return;
                        }
                        // The interval's own counter is discarded, and tick is rebuilt from
                        // leftTime so that a resumed count keeps its place. Resuming at leftTime
                        // 30 gives tick 30, so neither visibility branch below runs and the link
                        // keeps whatever visibility it already had.
                        tick = 60L - ((LoginActivity) getActivity()).leftTime;
                        if (tick < 60) {
                            ((LoginActivity) getActivity()).leftTime--;
                            mTvRetry.setText(((LoginActivity) getActivity()).leftTime + getString(R.string.after_second_resend));
                            // Tick 10 means leftTime was 50 before this tick, ten seconds into a
                            // full count; from then on the missing-code link is shown, and earlier
                            // ticks keep it hidden.
                            if (tick == 10) {
                                mTvNotGetVerify.setVisibility(View.VISIBLE);
                            } else if (tick < 10) {
                                mTvNotGetVerify.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            countDownDis.dispose();
                            mTvRetry.setEnabled(true);
                            mTvRetry.setText(getString(R.string.retry_send));
                            mTvRetry.setTextColor(getResources().getColor(R.color.colorMain));
                        }

                    }
                }));
    }


    public void postDataToServer(String str) {
        // When the fragment is detached, getActivity() is null and the casts below would fail, so
        // nothing is sent. The pin is kept on the activity because FragmentLoginF reads it back
        // into its login request.
        if (!isAdded())
            return;
        ((LoginActivity) getActivity()).verifyCode = str;
        ValidateCodeReq validateCodeReq = new ValidateCodeReq();
        validateCodeReq.setMobile(((LoginActivity) getActivity()).phoneNum);
        validateCodeReq.setValidateCode(str);
        // This matches the type that the resend button requests with.
        validateCodeReq.setValidateCodeType(VerifyCode.FORGET_PASSWORD.getVerifyCode());
        mPresenter.validateCode(getContext(), validateCodeReq, new LoadingDialog(getContext()));
    }

    @Override
    public void validateCodeSuccess(String receiveVerifyCode) {
        // The returned code is not used; FragmentLoginF relies on the one stored on the activity.
        if (!isAdded())
            return;
        ((LoginActivity) getActivity()).addFragment(new FragmentLoginF(), true);
    }

    /**
     * A successful resend stops the running count and restarts it from 60, so the label shows 59
     * straight away.
     */
    @Override
    public void getVerifyCodeSuccess() {
        // Without this dispose, a second interval would run beside the first and leftTime would
        // drop by two each second.
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        ((LoginActivity) getActivity()).leftTime = LoginActivity.COUNT_DOWN_TIME;
        mTvRetry.setEnabled(false);
        startCountDown();
    }
}

/*
 * Second step of the forgotten-password flow: a completed pin is stored on ForgetOldPwdActivity
 * and sent for validation, and success pushes FragmentFOldPwdC. The resend countdown keeps its
 * remaining seconds in the activity's leftTime, so they outlive this fragment, while an Rx
 * interval started by startCountDown decrements them. Tapping the retry text requests a new
 * FORGET_PASSWORD code, and a successful request restarts the countdown.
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
import com.priridex.aloe.ui.mine.activity.user.ForgetOldPwdActivity;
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

public class FragmentFOldPwdB extends CommonFragment<FragRegisterBModel, FragRegisterBPresenter> implements FragRegisterBContract.View {

    @Bind(R.id.tv_retry)
    protected TextView mTvRetry;

    @Bind(R.id.tv_not_get_verify)
    protected TextView mTvNotGetVerify;

    @Bind(R.id.tv_title)
    protected TextView mTvTitle;

    @Bind(R.id.pt_verify)
    protected PinEntryEditText mPtVerify;

    /**
     * Holds the running countdown subscription so a tick, or a successful resend, can stop it; it
     * stays null until the first countdown starts.
     */
    private Disposable countDownDis;

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Returns early when the fragment is not attached, since the steps below use resources and
        // the host activity.
        if (!isAdded()) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.verify_has_send) + " " + userInfo.getMobile());
        mPtVerify.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // 校验验证码
                postDataToServer(str.toString());
            }
        });
        // leftTime is positive when FragmentFOldPwdA has just sent a code or an earlier countdown
        // was left unfinished; at zero the retry text is enabled at once.
        if (((ForgetOldPwdActivity) getActivity()).leftTime > 0) {
            //继续倒计时
            mTvRetry.setEnabled(false);
            startCountDown();
        } else {
            mTvRetry.setEnabled(true);
        }
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyReq req = new VerifyReq(userInfo.getMobile(),
                        VerifyCode.FORGET_PASSWORD);
                mPresenter.getVerifyCode(getContext(), req,
                        new LoadingDialog(getContext()));
            }
        });
        mTvNotGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialogWithTitle(((ForgetOldPwdActivity) getActivity()),
                        getString(R.string.not_get_verify), getString(R.string.verify_tip), null);
            }
        });
    }

    private void startCountDown() {
        // Ticks start at once and continue from the activity's leftTime. The result is kept in
        // countDownDis so the handler can dispose it itself.
        rxManager.add(countDownDis = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMain())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long tick) throws Exception {
                        // A tick arriving after the fragment has been detached stops the interval
                        // instead of touching views or the activity.
                        if (!isAdded()) {
                            countDownDis.dispose();
                            return;
                        }
                        // While leftTime is above zero a tick takes one off it and shows it.
                        // Once it reaches zero the countdown ends and resending is re-enabled.
                        if (((ForgetOldPwdActivity) getActivity()).leftTime > 0) {
                            ((ForgetOldPwdActivity) getActivity()).leftTime--;
                            mTvRetry.setText(((ForgetOldPwdActivity) getActivity()).leftTime + getString(R.string.after_second_resend));
                            // tick counts emissions from zero, so the help text becomes visible on
                            // the eleventh tick, about ten seconds in, and is hidden before that;
                            // later ticks leave it as it is. A restart begins a new interval at
                            // tick 0, which hides it again.
                            if (tick == 10) {
                                mTvNotGetVerify.setVisibility(View.VISIBLE);
                            } else if (tick < 10) {
                                mTvNotGetVerify.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Example with leftTime 2: tick 0 shows 1, tick 1 shows 0, and tick 2
                            // finds zero and ends here, so the label reads 0 for one second before
                            // the retry text appears.
                            countDownDis.dispose();
                            mTvRetry.setEnabled(true);
                            mTvRetry.setText(getString(R.string.retry_send));
                        }
                    }
                }));
    }


    public void postDataToServer(String smsCode) {
        if (!isAdded()) {
            return;
        }
        ((ForgetOldPwdActivity) getActivity()).verifyCode = smsCode;
        ValidateCodeReq req = new ValidateCodeReq();
        req.setMobile(userInfo.getMobile());
        req.setValidateCode(smsCode);
        req.setValidateCodeType(VerifyCode.FORGET_PASSWORD.getVerifyCode());
        mPresenter.validateCode(getContext(), req, new LoadingDialog(getContext()));
    }

    @Override
    public void validateCodeSuccess(String verifyCode) {
        if (!isAdded()) {
            return;
        }
        // The verifyCode argument is not used here; the code stored in postDataToServer is the one
        // FragmentFOldPwdC sends.
        CommonFragment fragment = new FragmentFOldPwdC();
        ((ForgetOldPwdActivity) getActivity()).addFragment(fragment, true);
    }

    @Override
    public void getVerifyCodeSuccess() {
        // A resend can succeed while the previous countdown still runs, so that subscription is
        // disposed first to keep two intervals from decrementing leftTime together.
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        ((ForgetOldPwdActivity) getActivity()).leftTime = ForgetOldPwdActivity.COUNT_DOWN_TIME;
        mTvRetry.setEnabled(false);
        // A successful resend stops the running countdown and restarts it from 60.
        startCountDown();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_b;
    }
}

/*
 * Runs the code-entry step for the current number in PhoneModifyActivity. It uses the same layout
 * and presenter class as FragmentLoginE, but with userInfo's mobile and the MODIFY_ORI_PHONE code
 * type. The entered pin is stored on the activity and sent for validation, and success pushes
 * FragmentMPhoneC. The resend countdown reads and lowers the activity's leftTime, so it carries
 * over when the fragment is recreated. initView starts the timer when leftTime is above zero, each
 * tick takes one off until it reaches zero, and a successful resend resets leftTime to
 * COUNT_DOWN_TIME and starts a fresh timer.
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
import com.priridex.aloe.ui.mine.activity.user.PhoneModifyActivity;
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

public class FragmentMPhoneB extends CommonFragment<FragRegisterBModel, FragRegisterBPresenter> implements FragRegisterBContract.View {
    @Bind(R.id.tv_retry)
    protected TextView mTvRetry;
    @Bind(R.id.tv_not_get_verify)
    protected TextView mTvNotGetVerify;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.pt_verify)
    protected PinEntryEditText mPtVerify;
    /**
     * Holds the current interval subscription so that a tick can stop its own timer and a resend
     * can cancel it; rxManager also holds it.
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
        mTvTitle.setText(getResources().getString(R.string.verify_has_send) + " " + userInfo.getMobile());
        mPtVerify.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

            @Override
            public void onPinEntered(CharSequence str) {
                postDataToServer(str.toString());

            }
        });

        if (((PhoneModifyActivity) getActivity()).leftTime > 0) { //正在计时中,告诉用户剩余时间
            // While disabled, the resend label ignores clicks until the final tick enables it.
            mTvRetry.setEnabled(false);
            startCountDown();
        } else {
            mTvRetry.setEnabled(true);

        }
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives in getVerifyCodeSuccess, which restarts the count from
                // COUNT_DOWN_TIME.
                mPresenter.getVerifyCode(getContext(), new VerifyReq(userInfo.getMobile()
                        , VerifyCode.MODIFY_ORI_PHONE), new LoadingDialog(getContext()));
            }
        });
        mTvNotGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialogWithTitle(((PhoneModifyActivity) getActivity()), getString(R.string.not_get_verify),
                        getString(R.string.verify_tip), null);
            }
        });
    }




    /**
     * Ticks start at once and each one counts leftTime down by one until it reaches 0. Coming from
     * FragmentMPhoneA leftTime is 60, so ticks 0 to 59 count the label down from 59 to 0.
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
                        // A tick that arrives after detaching would hit a null activity in the
                        // casts below, so the timer disposes itself instead.
                        if (!isAdded()) {
                            countDownDis.dispose();
                            return;
                        }
                        if (((PhoneModifyActivity) getActivity()).leftTime > 0) {
                            ((PhoneModifyActivity) getActivity()).leftTime--;
                            mTvRetry.setText(((PhoneModifyActivity) getActivity()).leftTime + getString(R.string.after_second_resend));
                            // Unlike in FragmentLoginE, tick here is the interval's own count, so
                            // it measures seconds since this timer started rather than since the
                            // code was sent. Resuming at leftTime 30, tick 0 lowers it to 29 and
                            // hides the link, and tick 10 lowers it from 20 to 19 and shows the
                            // link.
                            if (tick == 10) {
                                mTvNotGetVerify.setVisibility(View.VISIBLE);
                            } else if (tick < 10) {
                                mTvNotGetVerify.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Once leftTime is 0 the timer is stopped first, then resend is enabled and
                            // recoloured.
                            countDownDis.dispose();
                            mTvRetry.setEnabled(true);
                            mTvRetry.setText(getString(R.string.retry_send));
                            mTvRetry.setTextColor(getResources().getColor(R.color.colorMain));
                        }

                    }
                }));
    }


    public void postDataToServer(String str) {
        // When the fragment is detached the activity is null, so nothing is stored or sent.
        if (!isAdded())
            return;
        ((PhoneModifyActivity) getActivity()).verifyCode = str;
        ValidateCodeReq validateCodeReq = new ValidateCodeReq();
        validateCodeReq.setMobile(userInfo.getMobile());
        validateCodeReq.setValidateCode(str);
        // This matches the type that FragmentMPhoneA and the resend button request with.
        validateCodeReq.setValidateCodeType(VerifyCode.MODIFY_ORI_PHONE.getVerifyCode());
        mPresenter.validateCode(getContext(), validateCodeReq, new LoadingDialog(getContext()));
    }

    @Override
    public void validateCodeSuccess(String receiveVerifyCode) {
        // The returned code is ignored; success only adds FragmentMPhoneC.
        if (!isAdded())
            return;
        ((PhoneModifyActivity) getActivity()).addFragment(new FragmentMPhoneC(), true);
    }

    /**
     * Restarting at 60 stops any running timer, so the countdown shows 59 at once.
     */
    @Override
    public void getVerifyCodeSuccess() {
        // Without this dispose, two intervals would both lower leftTime and it would drop by two
        // each second.
        if (countDownDis != null)
            countDownDis.dispose();
        mTvRetry.setEnabled(false);
        ((PhoneModifyActivity) getActivity()).leftTime = PhoneModifyActivity.COUNT_DOWN_TIME;
        startCountDown();
    }
}

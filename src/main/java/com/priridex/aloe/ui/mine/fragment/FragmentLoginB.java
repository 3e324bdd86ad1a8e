/*
 * Runs the verification-code step of phone login. The user types the code sent to the number
 * stored on LoginActivity, and an entered pin goes straight to the presenter for login. The resend
 * cooldown lives in LoginActivity.leftTime, shared with the other login steps. startCountDown
 * decrements it once per tick, keeps the resend button disabled while it is above 0, and reveals a
 * help entry after ten ticks. getVerifyCodeSuccess restarts the cooldown after a resend, and
 * verifyLoginSuccess stores the user, broadcasts the login and closes the activity.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OpenType;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginBContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginBModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginBPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.rx.RxBus;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.edit.PinEntryEditText;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class FragmentLoginB extends CommonFragment<FragLoginBModel, FragLoginBPresenter> implements FragLoginBContract.View {

    @Bind(R.id.tv_retry)
    protected TextView mTvRetry;

    @Bind(R.id.tv_not_get_verify)
    protected TextView mTvNotGetVerify;

    @Bind(R.id.tv_title)
    protected TextView mTvTitle;

    @Bind(R.id.pt_verify)
    protected PinEntryEditText mPtVerify;

    /**
     * The running countdown subscription. It is kept so the consumer can stop itself once the
     * cooldown ends, and so getVerifyCodeSuccess can cancel it before starting a new one.
     */
    private Disposable countDownDis;

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_b;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Setup reads getActivity() and getResources(), which need an attached fragment. A
        // detached fragment skips all of it, listeners included.
        if (!isAdded()) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.verify_has_send) + " " + ((LoginActivity) getActivity()).phoneNum);
        mPtVerify.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                postDataToServer(str.toString());
            }
        });


        // leftTime sits on the activity rather than here, so coming back to this screen
        // mid-cooldown resumes from the remaining seconds. Example: with leftTime at 25, the
        // button stays disabled and the countdown continues from 25.
        if (((LoginActivity) getActivity()).leftTime > 0) {
            mTvRetry.setEnabled(false);
            startCountDown();
        } else {
            mTvRetry.setEnabled(true);
        }

        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend reuses the activity's phone number with the APP_PHONE_LOGIN code
                // type. The cooldown is restarted in getVerifyCodeSuccess, not in this click
                // handler.
                mPresenter.getVerifyCode(getContext(), new VerifyReq(((LoginActivity) getActivity()).phoneNum, VerifyCode.APP_PHONE_LOGIN), new LoadingDialog(getContext()));
            }
        });

        mTvNotGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showConfirmDialogWithTitle(
                        (LoginActivity) getActivity(),
                        getString(R.string.not_get_verify),
                        getString(R.string.verify_tip),
                        null
                );
            }
        });
    }


    /**
     * The first tick is immediate, then ticks come every second and aLong runs 0, 1, 2... until
     * leftTime reaches 0.
     */
    private void startCountDown() {

        //60s后才能重新发送验证码
        rxManager.add(countDownDis = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks keep coming after the fragment detaches. In that case the interval
                        // is disposed instead of touching views.
                        if (isAdded()) {
                            // Each tick takes one second off leftTime while it is above 0. The
                            // first tick after it reaches 0 ends the cooldown.
                            if (((LoginActivity) getActivity()).leftTime > 0) {
                                ((LoginActivity) getActivity()).leftTime--;
                                mTvRetry.setText(((LoginActivity) getActivity()).leftTime + getString(R.string.after_second_resend));
                                // aLong counts ticks since this countdown started, not seconds
                                // left. From a full 60, tick 0 shows 59, and tick 10 shows 49 and
                                // reveals the help entry, which later ticks leave visible. Resumed
                                // at leftTime 5, ticks 0 to 4 bring it to 0 and tick 5 ends the
                                // cooldown, so the entry stays invisible.
                                if (aLong == 10) {
                                    //展示“收不到验证码的入口”
                                    mTvNotGetVerify.setVisibility(View.VISIBLE);
                                } else if (aLong < 10) {
                                    mTvNotGetVerify.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Disposing from inside the consumer stops further ticks. Only at
                                // this point is the button re-enabled, relabelled and recoloured.
                                countDownDis.dispose();
                                mTvRetry.setEnabled(true);
                                mTvRetry.setText(getString(R.string.retry_send));
                                mTvRetry.setTextColor(getResources().getColor(R.color.colorMain));
                            }
                        } else {
                            countDownDis.dispose();
                        }
                    }
                }));
    }

    public void postDataToServer(String pinCode) {
        // Builds the code-login request from the activity's mobile number, the PushManager client
        // id, fixed hash key and open id values, PHONE as open type, and the entered pin as
        // validate code.
        LoginVerifyReq loginVerifyReq = new LoginVerifyReq();
        loginVerifyReq.setMobile(((LoginActivity) getActivity()).phoneNum);
        loginVerifyReq.setCid(PushManager.getInstance().getClientid(getContext()));
        loginVerifyReq.setHashKey("123456");
        loginVerifyReq.setOpenId("123456");
        loginVerifyReq.setOpenType(OpenType.PHONE);
        loginVerifyReq.setValidateCode(pinCode);
        mPresenter.verifyLogin(getContext(), loginVerifyReq, new LoadingDialog(getContext()));
    }

    @Override
    public void verifyLoginSuccess(UserInfo userInfo) {
        if (!isAdded()) {
            return;
        }
        SnackbarUtils.showLongGray(getActivity(), getResources().getString(R.string.login_success));
        // The user is written to the session before either RxBus event is posted and before the
        // activity finishes.
        UserSession.getInstance(getContext()).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_LOAD_SUCCESS", userInfo);
        RxBus.getInstance().post("LOGIN_SUCCESS", true);
        getActivity().finish();
    }

    /**
     * A successful resend stops the running countdown and starts a full 60-second cooldown.
     */
    @Override
    public void getVerifyCodeSuccess() {
        ((LoginActivity) getActivity()).leftTime = LoginActivity.COUNT_DOWN_TIME;
        // Without this, the old and new intervals would both decrement the shared leftTime each
        // second, halving the wait.
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        mTvRetry.setEnabled(false);
        FragmentLoginB.this.startCountDown();
    }
}

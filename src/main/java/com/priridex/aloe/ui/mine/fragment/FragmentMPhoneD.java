/*
 * Second step of the phone change. It shows the number a code was sent to, takes the code the user
 * types, and submits it with the old number and that number's code, while running a resend
 * countdown. State is shared with the hosting PhoneModifyActivity: phoneNum and verifyCode are
 * read, and leftTime is read and decremented, so the remaining time outlives this fragment. A
 * successful change stores the new number in the session, posts USER_INFO_CHANGE on RxBus and
 * finishes the activity.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.request.user.PhoneModifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.activity.user.PhoneModifyActivity;
import com.priridex.aloe.ui.mine.contract.user.FragMPhoneDContract;
import com.priridex.aloe.ui.mine.model.user.FragMPhoneDModel;
import com.priridex.aloe.ui.mine.presenter.user.FragMPhoneDPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.rx.RxBus;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.edit.PinEntryEditText;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class FragmentMPhoneD extends CommonFragment<FragMPhoneDModel, FragMPhoneDPresenter>
        implements FragMPhoneDContract.View {

    @Bind(R.id.tv_retry)
    protected TextView mTvRetry;
    @Bind(R.id.tv_not_get_verify)
    protected TextView mTvNotGetVerify;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.pt_verify)
    protected PinEntryEditText mPtVerify;


    /**
     * The current countdown subscription. A tick disposes it when time runs out or the fragment is
     * detached, and getVerifyCodeSuccess disposes it before starting a replacement.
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
        if (!isAdded()) {
            return;
        }

        // The title reads verify_has_send, a space, then the phoneNum stored by FragmentMPhoneC.
        mTvTitle.setText(getResources().getString(R.string.verify_has_send) + " " + ((PhoneModifyActivity) getActivity()).phoneNum);
        // Completing the PIN submits it straight away, with no separate confirm step.
        mPtVerify.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                postDataToServer(str.toString());
            }
        });

        // A positive leftTime means a code went out recently, e.g. just after FragmentMPhoneC set
        // it to COUNT_DOWN_TIME. Resend stays disabled and counting resumes from the stored value;
        // at 0 or below, resend is open immediately.
        if (((PhoneModifyActivity) getActivity()).leftTime > 0) {
            mTvRetry.setEnabled(false);
            startCountDown();
        } else {
            mTvRetry.setEnabled(true);
        }
        // A disabled view delivers no clicks, so this only fires after the countdown re-enables
        // mTvRetry. It requests a fresh code for the same phoneNum, and on success
        // getVerifyCodeSuccess restarts the countdown.
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getVerifyCode(getContext(), new VerifyReq(((PhoneModifyActivity) getActivity()).phoneNum, VerifyCode.MODIFY_NEW_PHONE), new LoadingDialog(getContext()));
            }
        });


        mTvNotGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialogWithTitle((PhoneModifyActivity) getActivity(), getString(R.string.not_get_verify), getString(R.string.verify_tip), null);
            }
        });
    }


    // Ticks every second, counting down the resend time; re-enables resending once leftTime is 0.
    private void startCountDown() {

        // The first tick fires at once and ticking continues from the current leftTime.
        rxManager.add(countDownDis = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // When detached, the stream is stopped without touching leftTime, so the
                        // activity keeps the seconds still left for a later initView.
                        if (isAdded()) {
                            // While leftTime is positive, each tick takes one second off it and
                            // shows the remainder. Once it is 0, the stream is disposed and
                            // resending is re-enabled.
                            if (((PhoneModifyActivity) getActivity()).leftTime > 0) {
                                ((PhoneModifyActivity) getActivity()).leftTime--;
                                mTvRetry.setText(((PhoneModifyActivity) getActivity()).leftTime + getString(R.string.after_second_resend));
                                // aLong is the tick index, not the time left: ticks 0 to 9 hide
                                // the not-received link, tick 10 shows it, and later ticks leave
                                // it as is. With leftTime 60 the link appears when the text reads
                                // 49. Starting from 10 or less, leftTime hits 0 before tick 10, so
                                // the link never appears.
                                if (aLong == 10) {
                                    mTvNotGetVerify.setVisibility(View.VISIBLE);
                                } else if (aLong < 10) {
                                    mTvNotGetVerify.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // With leftTime 2, tick 0 shows 1, tick 1 shows 0, and tick 2
                                // lands here. Resend therefore opens one second after 0 is
                                // displayed.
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

    /**
     * The request pairs the old mobile from userInfo with the activity's verifyCode, and the new
     * phoneNum with the PIN just entered.
     */
    public void postDataToServer(String verifyCode) {
        if (!isAdded()) {
            return;
        }
        PhoneModifyReq req = new PhoneModifyReq();
        req.setOriginMobile(userInfo.getMobile());
        req.setOriginValidateCode(((PhoneModifyActivity) getActivity()).verifyCode);
        req.setMobile(((PhoneModifyActivity) getActivity()).phoneNum);
        req.setValidateCode(verifyCode);
        mPresenter.modifyPhone(getContext(), req, new LoadingDialog(getContext()));
    }

    @Override
    public void modifyPhoneSuccess(String message) {
        if (!isAdded()) {
            return;
        }

        userInfo.setMobile(((PhoneModifyActivity) getActivity()).phoneNum);
        // The session is saved before the RxBus post, so it already holds the new mobile when
        // USER_INFO_CHANGE goes out.
        UserSession.getInstance(getContext()).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_INFO_CHANGE", true);
        getActivity().finish();
    }

    /**
     * Disposing first keeps two intervals from both decrementing the shared leftTime, which would
     * run the countdown at double speed. Resend is then disabled and leftTime reset before
     * counting restarts.
     */
    @Override
    public void getVerifyCodeSuccess() {
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        mTvRetry.setEnabled(false);
        ((PhoneModifyActivity) getActivity()).leftTime = PhoneModifyActivity.COUNT_DOWN_TIME;
        startCountDown();
    }


}

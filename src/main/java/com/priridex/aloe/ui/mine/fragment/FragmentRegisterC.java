/*
 * Final registration step: the user sets a password, accepts the agreement and submits. A click
 * checks the password, then builds a request from it, the push client id, and the phone number and
 * code left on RegisterActivity by earlier steps. That request goes to the presenter. On success
 * the user is stored in the session, two login events are posted on RxBus and the activity closes.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OpenType;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.main.activity.MainWebActivity;
import com.priridex.aloe.ui.mine.activity.user.RegisterActivity;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterCContract;
import com.priridex.aloe.ui.mine.model.user.FragRegisterCModel;
import com.priridex.aloe.ui.mine.presenter.user.FragRegisterCPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.CommonUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentRegisterC extends CommonFragment<FragRegisterCModel, FragRegisterCPresenter> implements FragRegisterCContract.View {
    @Bind(R.id.lb_register)
    protected LoadingButton mLbRegister;
    @Bind(R.id.et_pwd)
    protected AppCompatEditText mEtPwd;
    @Bind(R.id.tv_user_protocol)
    protected TextView mTvUserProtocol;
    @Bind(R.id.cb_agree)
    protected AppCompatCheckBox mCbAgree;
    @Bind(R.id.tl_input)
    protected TextInputLayout mTlInput;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_register_c;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The register button follows the agreement tick, on and off.
                mLbRegister.setEnabled(isChecked);
            }
        });
        // Starts disabled, so the checkbox listener has to enable it before submitting is
        // possible.
        mLbRegister.setEnabled(false);
        // The error slot shows the password rule from the start, not only after a failed check.
        mTlInput.setError(getString(R.string.pwd_rule));
        mLbRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDataToServer();
            }
        });
        // The underline makes the agreement text look like a link; a tap opens the agreement URL
        // in MainWebActivity.
        mTvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainWebActivity.startUI(getContext(),getString(R.string.user_agreement_url));
            }
        });
    }

    @Override
    public void postDataToServer() {
        // Guard needed because the request reads the phone number and code through a cast of
        // getActivity().
        if(!isAdded())
            return;
        if(!checkForm())
            return;
        LoginVerifyReq req=new LoginVerifyReq();
        req.setPwd(mEtPwd.getText().toString());
        req.setMobile(((RegisterActivity) getActivity()).phoneNum);
        // The device's push client id is sent with the registration.
        req.setCid(PushManager.getInstance().getClientid(getContext()));
        req.setHashKey("123456");
        req.setOpenId("123456");
        req.setOpenType(OpenType.PHONE);
        // This is the code FragmentRegisterB stored when the PIN was entered.
        req.setValidateCode(((RegisterActivity) getActivity()).verifyCode);
        mPresenter.registerLogin(getContext(), req,mLbRegister);
    }

    private boolean checkForm() {
        // An empty password fails silently; only a non-empty, non-matching one shows a message.
        if (TextUtils.isEmpty(mEtPwd.getText()))
            return false;
        // Requires 6 to 18 ASCII letters or digits: "abc123" passes, "abc12" fails as too short,
        // and "abc_123" fails on the underscore.
        if (!CommonUtils.matchesRegex(mEtPwd.getText().toString(), "^[a-zA-Z0-9]{6,18}$")) {
            if (isAdded())
                SnackbarUtils.showLongOrange(getActivity(), getString(R.string.enter_right_password));
            return false;
        }
        return true;
    }

    @Override
    public void registerLoginSuccess(UserInfo userInfo) {
        if(!isAdded())
            return;
        SnackbarUtils.showLongGray(getActivity(), getResources().getString(R.string.login_success));
        // Persists the user, announces the login on RxBus under two event names, then closes the
        // registration activity.
        UserSession.getInstance(getContext()).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_LOAD_SUCCESS", userInfo);
        RxBus.getInstance().post("LOGIN_SUCCESS", true);
        getActivity().finish();
    }
}

/*
 * Handles phone-and-password login. A TextWatcher checks the phone field on every edit and shows
 * an error under it. The login button runs checkForm, and only if that passes does
 * postDataToServer send the phone, push client id and password through the presenter.
 * loginByPwdSuccess stores the user, posts the login events and closes the activity. onReqFailed
 * shows the server message under the password field, and the forgot-password link adds
 * FragmentLoginD to LoginActivity.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OpenType;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginCContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginCModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginCPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.ClearEditTextView;
import com.priridex.common.widget.LoadingButton;

public class FragmentLoginC extends CommonFragment<FragLoginCModel, FragLoginCPresenter> implements FragLoginCContract.View {


    @Bind(R.id.et_phone)
    protected AppCompatEditText mEtPhone;

    @Bind(R.id.tl_input_phone)
    protected TextInputLayout mTlInputPhone;

    @Bind(R.id.cv_pwd)
    protected ClearEditTextView mCvPwd;

    @Bind(R.id.tv_forget_pwd)
    protected TextView mTvForgetPwd;

    @Bind(R.id.tl_input_pwd)
    protected TextInputLayout mTlInputPwd;

    @Bind(R.id.lb_login)
    protected LoadingButton mLbLogin;

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_c;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity)getActivity()).addFragment(new FragmentLoginD(), true);
            }
        });
        mLbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkForm()) {
                    postDataToServer();
                }
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text changes can arrive while the fragment is detached, where getString would
                // fail.
                if (!isAdded()) {
                    return;
                }
                // Applies checkForm's phone rules live. Empty text gives phone_can_not_empty, and
                // text failing DataUtils.isPhoneNumber gives phone_no_validate. A passing number
                // replaces the error with an empty string.
                if (TextUtils.isEmpty(charSequence)) {
                    mTlInputPhone.setError(getString(R.string.phone_can_not_empty));
                } else if (!DataUtils.isPhoneNumber(mEtPhone.getText().toString())) {
                    mTlInputPhone.setError(getString(R.string.phone_no_validate));
                } else {
                    mTlInputPhone.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void postDataToServer() {
        LoginVerifyReq loginVerifyReq = new LoginVerifyReq();
        // The phone is read from the field at send time, not from LoginActivity.phoneNum as the
        // code login does.
        loginVerifyReq.setMobile(mEtPhone.getText().toString());
        loginVerifyReq.setCid(PushManager.getInstance().getClientid(getContext()));
        loginVerifyReq.setHashKey("123456");
        loginVerifyReq.setOpenId("123456");
        loginVerifyReq.setOpenType(OpenType.PHONE);
        // The password takes the place of a validate code. The other fields match the request
        // FragmentLoginB builds.
        loginVerifyReq.setPwd(mCvPwd.getText().toString());
        // The login button itself is handed to the presenter, where FragmentLoginB passes a new
        // LoadingDialog.
        mPresenter.loginByPwd(getContext(), loginVerifyReq, mLbLogin);
    }

    /**
     * Checks stop at the first failure, so only one error is set per attempt. For example, an
     * empty phone with an empty password reports only the phone error and returns false.
     */
    private boolean checkForm() {
        if (!isAdded()) {
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            mTlInputPhone.setError(getString(R.string.phone_can_not_empty));
            return false;
        }
        if (!DataUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            mTlInputPhone.setError(getString(R.string.phone_no_validate));
            return false;
        }
        if (TextUtils.isEmpty(mCvPwd.getText())) {
            mTlInputPwd.setError(getString(R.string.pwd_not_null));
            return false;
        }
        return true;
    }

    @Override
    public void loginByPwdSuccess(UserInfo userInfo) {
        if (!isAdded()) {
            return;
        }
        // Same success path as FragmentLoginB: the session is saved, USER_LOAD_SUCCESS carries the
        // user, LOGIN_SUCCESS carries true, then the activity finishes.
        SnackbarUtils.showLongGray(getActivity(), getResources().getString(R.string.login_success));
        UserSession.getInstance(getContext()).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_LOAD_SUCCESS", userInfo);
        RxBus.getInstance().post("LOGIN_SUCCESS", true);
        getActivity().finish();
    }

    @Override
    public void onReqFailed(String msg) {
        // The null check covers a failure that arrives after unbind has nulled the view fields. An
        // empty message leaves any existing password error as it was.
        if (isAdded() && mTlInputPwd != null) {
            if (!TextUtils.isEmpty(msg)) {
                mTlInputPwd.setError(msg);
            }
        }
    }
}

/*
 * Finishes the forgot-password login in LoginActivity. The user types a password, and the button
 * sends it together with the phone number and verification code that earlier steps left on the
 * activity. The presenter's forgetLogin carries out the request with the LoadingButton passed in.
 * On success, the returned user is saved to UserSession, USER_LOAD_SUCCESS and LOGIN_SUCCESS are
 * posted on RxBus, and the activity is closed.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OpenType;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginFContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginFModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginFPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentLoginF extends CommonFragment<FragLoginFModel, FragLoginFPresenter> implements FragLoginFContract.View {
    @Bind(R.id.lb_register)
    protected LoadingButton mLbRegister;
    @Bind(R.id.et_pwd)
    protected AppCompatEditText mEtPwd;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_f;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mLbRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDataToServer();
            }
        });
    }

    @Override
    public void postDataToServer() {
        if (!isAdded())
            return;
        // An empty password stops here with no message shown; any non-empty text is accepted.
        if (!checkForm())
            return;
        LoginVerifyReq loginVerifyReq=new LoginVerifyReq();
        loginVerifyReq.setPwd(mEtPwd.getText().toString());
        loginVerifyReq.setMobile(((LoginActivity) getActivity()).phoneNum);
        loginVerifyReq.setCid(PushManager.getInstance().getClientid(getContext()));
        loginVerifyReq.setHashKey("123456");
        loginVerifyReq.setOpenId("123456");
        loginVerifyReq.setOpenType(OpenType.PHONE);
        // verifyCode is the pin that FragmentLoginE stored just before sending it for validation.
        loginVerifyReq.setValidateCode(((LoginActivity) getActivity()).verifyCode);

        mPresenter.forgetLogin(getContext(),loginVerifyReq,mLbRegister);
    }

    @Override
    public void forgetLoginSuccess(UserInfo userInfo) {
        // A reply that arrives after detaching saves nothing, posts nothing and leaves the
        // activity open.
        if (!isAdded())
            return;
        SnackbarUtils.showLongGray(getActivity(), getResources().getString(R.string.login_success));
        UserSession.getInstance(getContext()).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_LOAD_SUCCESS", userInfo);
        RxBus.getInstance().post("LOGIN_SUCCESS", true);
        // finish() closes the whole LoginActivity, not only this fragment, after the session and
        // the events have been updated.
        getActivity().finish();
    }

    private boolean checkForm() {
        if (TextUtils.isEmpty(mEtPwd.getText()))
            return false;

        return true;
    }
}

/*
 * Last step of the forgotten-password flow: it takes a new password and sends it with the phone
 * number and verified code that the earlier steps left on ForgetOldPwdActivity. A successful reply
 * signs the user in: the returned UserInfo is saved to the session and announced on RxBus, and the
 * activity is closed.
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
import com.priridex.aloe.ui.mine.activity.user.ForgetOldPwdActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginFContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginFModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginFPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentFOldPwdC extends CommonFragment<FragLoginFModel, FragLoginFPresenter> implements FragLoginFContract.View {


    @Bind(R.id.lb_register)
    protected LoadingButton mLbRegister;

    @Bind(R.id.et_pwd)
    protected AppCompatEditText mEtPwd;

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
        if (!isAdded()) {
            return;
        }
        // An empty password stops here silently; no error is shown to the user.
        if (!checkForm()) {
            return;
        }
        //登录请求
        LoginVerifyReq loginVerifyReq = new LoginVerifyReq();
        loginVerifyReq.setPwd(mEtPwd.getText().toString());
        // phoneNum comes from FragmentFOldPwdA and verifyCode from FragmentFOldPwdB, so this step
        // relies on both having run first.
        loginVerifyReq.setMobile(((ForgetOldPwdActivity) getActivity()).phoneNum);
        // The push client id for this device is sent with the login.
        loginVerifyReq.setCid(PushManager.getInstance().getClientid(getContext()));
        loginVerifyReq.setHashKey("123456");
        loginVerifyReq.setOpenId("123456");
        loginVerifyReq.setOpenType(OpenType.PHONE);
        loginVerifyReq.setValidateCode(((ForgetOldPwdActivity) getActivity()).verifyCode);

        mPresenter.forgetLogin(getContext(), loginVerifyReq, mLbRegister);

    }

    private boolean checkForm() {
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(mEtPwd.getText())) {
            return false;
        }
        return true;
    }

    @Override
    public void forgetLoginSuccess(UserInfo userInfo) {
        if (!isAdded()) {
            return;
        }
        SnackbarUtils.showLongGray(getActivity(), getResources().getString(R.string.login_success));
        UserSession.getInstance(getContext()).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_LOAD_SUCCESS", userInfo);
        RxBus.getInstance().post("LOGIN_SUCCESS", true);
        // Finishing the host activity closes every fragment of the flow at once.
        getActivity().finish();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_f;
    }
}

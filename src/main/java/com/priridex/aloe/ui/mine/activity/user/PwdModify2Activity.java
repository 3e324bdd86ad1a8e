/*
 * Lets the user set a password. The save button checks that the field is not empty, then sends the
 * text through the presenter as a ModifyPwdReq of type SETTING. On success the shared user info is
 * marked as having a password, saved to the session and posted as USER_INFO_CHANGE, and the screen
 * closes.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.PwdType;
import com.priridex.aloe.bean.request.user.ModifyPwdReq;
import com.priridex.aloe.ui.mine.contract.user.PwdModifyContract;
import com.priridex.aloe.ui.mine.model.user.PwdModifyModel;
import com.priridex.aloe.ui.mine.presenter.user.PwdModifyPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.widget.LoadingButton;

/**
 * 修改密码，第一次设置密码界面
 */
public class PwdModify2Activity extends CommonActivity<PwdModifyModel, PwdModifyPresenter> implements PwdModifyContract.View {


    @Bind(R.id.et_pwd)
    protected EditText mEtPwd;

    @Bind(R.id.lb_save)
    protected LoadingButton mLbSave;

    @Bind(R.id.tl_input)
    protected TextInputLayout mTlInput;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel,this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


        mLbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkForm()){
                    postDataToServer();
                }
            }
        });

        // The rule text shows as the layout's error from the start, before any input.
        mTlInput.setError(getString(R.string.pwd_rule));
    }

    private boolean checkForm(){
        // Only emptiness is checked, and it replaces the error with the input_8_16_pwd prompt.
        if(TextUtils.isEmpty(mEtPwd.getText())){
            mTlInput.setError(getString(R.string.input_8_16_pwd));
            return false;
        }
        return true;
    }

    @Override
    public void postDataToServer() {
        // The save button is passed along with the request, and the result comes back through
        // modifyPwdSuccess.
        mPresenter.modifyPwd(context,new ModifyPwdReq(mEtPwd.getText().toString(), PwdType.SETTING),mLbSave);
    }

    @Override
    public void modifyPwdSuccess(String msg) {
        // Marks that a password now exists, so the session copy saved next carries that flag.
        userInfo.setHasOldPwd(1);
        //更新用户信息
        UserSession.getInstance(context).saveUserInfo(userInfo);

        //通知修改了用户信息
        RxBus.getInstance().post("USER_INFO_CHANGE",true);

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd_2;
    }
}

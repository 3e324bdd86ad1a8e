/*
 * First screen of phone login in LoginActivity: it validates the typed number as it changes,
 * stores it on the activity and asks the presenter for an APP_PHONE_LOGIN code. On success it sets
 * the activity's countdown and pushes FragmentLoginB, while the static-password text pushes
 * FragmentLoginC instead. Errors are shown on the TextInputLayout wrapping the phone field.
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

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginAContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginAModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginAPresenter;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentLoginA extends CommonFragment<FragLoginAModel, FragLoginAPresenter> implements FragLoginAContract.View {

    @Bind(R.id.lb_get_verify)
    protected LoadingButton mLbGetVerify;

    @Bind(R.id.et_phone)
    protected AppCompatEditText mEtPhone;

    @Bind(R.id.tl_input)
    protected TextInputLayout mTlInput;

    @Bind(R.id.tv_user_static_pwd)
    protected TextView mTvUserStaticPwd;

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mLbGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDataToServer();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text can change while the fragment is detached, and getString below needs an
                // attached fragment.
                if (!isAdded()) {
                    return;
                }
                // Each change re-checks the whole field: empty gives the not-empty error, a
                // non-empty value that DataUtils.isPhoneNumber rejects gives the invalid error,
                // and a valid number sets an empty error string.
                if (TextUtils.isEmpty(s)) {
                    mTlInput.setError(getString(R.string.phone_can_not_empty));
                } else if (!DataUtils.isPhoneNumber(mEtPhone.getText().toString())) {
                    mTlInput.setError(getString(R.string.phone_no_validate));
                } else {
                    mTlInput.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvUserStaticPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new FragmentLoginC is pushed each time the text is tapped.
                CommonFragment fragment = new FragmentLoginC();
                ((LoginActivity) getActivity()).addFragment(fragment, true);
            }
        });
    }


    @Override
    public void postDataToServer() {
        ((LoginActivity) getActivity()).phoneNum = mEtPhone.getText().toString();
        if (checkForm()) {
            mPresenter.getVerifyCode(getContext(),
                    new VerifyReq(mEtPhone.getText().toString(), VerifyCode.APP_PHONE_LOGIN), mLbGetVerify);
        }
    }

    private boolean checkForm() {
        // A detached fragment fails the check, so no request is made and no error string is looked
        // up.
        if (!isAdded()) {
            return false;
        }
        // The same two checks as the text watcher, repeated here so a tap on the button reports an
        // error even when the field was never edited.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            mTlInput.setError(getString(R.string.phone_can_not_empty));
            return false;
        } else if (!DataUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            mTlInput.setError(getString(R.string.phone_no_validate));
            return false;
        }
        return true;
    }

    @Override
    public void getVerifyCodeSuccess() {
        SnackbarUtils.showLongGray(getActivity(), getString(R.string.send_success));
        ((LoginActivity) getActivity()).leftTime = LoginActivity.COUNT_DOWN_TIME;
        CommonFragment fragment = new FragmentLoginB();
        ((LoginActivity) getActivity()).addFragment(fragment, true);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_a;
    }
}

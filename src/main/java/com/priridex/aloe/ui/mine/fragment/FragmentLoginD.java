/*
 * Handles the first forgot-password step. The user enters a phone number, which is checked on each
 * edit and again on submit, and then a FORGET_PASSWORD code is requested through the presenter
 * with the button handed over for loading. The number is stored on LoginActivity.phoneNum. A
 * successful send sets the shared LoginActivity.leftTime to COUNT_DOWN_TIME before adding
 * FragmentLoginE. The fragment reuses the FragLoginA contract, model and presenter.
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

public class FragmentLoginD extends CommonFragment<FragLoginAModel, FragLoginAPresenter> implements FragLoginAContract.View {

    @Bind(R.id.et_phone)
    protected AppCompatEditText mEtPhone;

    @Bind(R.id.lb_get_verify)
    protected LoadingButton mLbGetVerify;

    @Bind(R.id.tl_input)
    protected TextInputLayout mTlInput;

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_d;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mLbGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postDataToServer();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Guarded and decided as in FragmentLoginC: empty text, a failing isPhoneNumber
                // check or a passing number, shown on mTlInput.
                if (!isAdded()) {
                    return;
                }
                if (TextUtils.isEmpty(charSequence)) {
                    mTlInput.setError(getString(R.string.phone_can_not_empty));
                } else if (!DataUtils.isPhoneNumber(mEtPhone.getText().toString())) {
                    mTlInput.setError(getString(R.string.phone_no_validate));
                } else {
                    mTlInput.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void postDataToServer() {
        ((LoginActivity) getActivity()).phoneNum = mEtPhone.getText().toString();
        // phoneNum is written before validation, so the activity holds whatever was typed, even
        // when checkForm fails and no request is sent.
        if (checkForm()) {
            mPresenter.getVerifyCode(getContext(), new VerifyReq(mEtPhone.getText().toString(), VerifyCode.FORGET_PASSWORD), mLbGetVerify);
        }
    }

    /**
     * Stops at the first failure: an empty phone gives phone_can_not_empty, and one failing
     * DataUtils.isPhoneNumber gives phone_no_validate.
     */
    private boolean checkForm() {
        if (!isAdded()) {
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            mTlInput.setError(getString(R.string.phone_can_not_empty));
            return false;
        }
        if (!DataUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            mTlInput.setError(getString(R.string.phone_no_validate));
            return false;
        }
        return true;
    }

    @Override
    public void getVerifyCodeSuccess() {
        if (!isAdded()) {
            return;
        }
        // leftTime is set before FragmentLoginE is added, so a screen that reads it during setup,
        // as FragmentLoginB.initView does, starts from the full cooldown.
        SnackbarUtils.showLongGray(getActivity(), getString(R.string.send_success));
        ((LoginActivity) getActivity()).leftTime = LoginActivity.COUNT_DOWN_TIME;
        ((LoginActivity) getActivity()).addFragment(new FragmentLoginE(), true);
    }
}

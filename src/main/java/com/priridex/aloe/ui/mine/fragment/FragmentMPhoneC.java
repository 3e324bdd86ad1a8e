/*
 * Collects a new phone number, validates it on every edit and again on submit, and asks a
 * FragLoginAPresenter for a MODIFY_NEW_PHONE verification code for it. The host must be
 * PhoneModifyActivity. Its phoneNum field carries the number forward, and getVerifyCodeSuccess
 * resets its leftTime and adds FragmentMPhoneD, which reads both fields.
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
import com.priridex.aloe.ui.mine.activity.user.PhoneModifyActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginAContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginAModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginAPresenter;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentMPhoneC extends CommonFragment<FragLoginAModel, FragLoginAPresenter>
        implements FragLoginAContract.View {


    @Bind(R.id.lb_get_verify)
    protected LoadingButton mLbGetVerify;
    @Bind(R.id.et_phone)
    protected AppCompatEditText mEtPhone;
    @Bind(R.id.tl_input)
    protected TextInputLayout mTlInput;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_phone_c;
    }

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
                // getString needs an attached fragment, so edits that arrive while the fragment is
                // detached are ignored.
                if (!isAdded()) {
                    return;
                }
                // For example, clearing the field shows phone_can_not_empty. A non-empty value
                // that DataUtils.isPhoneNumber rejects shows phone_no_validate, and an accepted
                // number sets the error text to an empty string.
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

    }

    /**
     * phoneNum is stored before checkForm runs, so it holds the last typed text even when
     * validation fails. Only a passing form sends the request, with mLbGetVerify handed to the
     * presenter alongside it.
     */
    @Override
    public void postDataToServer() {
        ((PhoneModifyActivity) getActivity()).phoneNum = mEtPhone.getText().toString();
        if (checkForm()) {
            mPresenter.getVerifyCode(getContext(), new VerifyReq(mEtPhone.getText().toString(), VerifyCode.MODIFY_NEW_PHONE), mLbGetVerify);
        }
    }

    /**
     * A detached fragment fails with no message. An empty field or an unaccepted number sets the
     * matching error and fails, so the request is only built from a number that
     * DataUtils.isPhoneNumber accepts.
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

    /**
     * leftTime is set to the full COUNT_DOWN_TIME before FragmentMPhoneD is added. That fragment's
     * initView then finds it positive and starts the resend countdown with resend disabled.
     */
    @Override
    public void getVerifyCodeSuccess() {
        SnackbarUtils.showLongGray(getActivity(), getString(R.string.send_success));
        ((PhoneModifyActivity) getActivity()).leftTime = PhoneModifyActivity.COUNT_DOWN_TIME;
        ((PhoneModifyActivity) getActivity()).addFragment(new FragmentMPhoneD(), true);
    }

}

/*
 * Starts the phone-change flow in PhoneModifyActivity. It shows the current mobile from the
 * inherited userInfo, and the button requests a MODIFY_ORI_PHONE code for that number, with the
 * LoadingButton passed to the presenter. A successful send shows a snackbar, arms the activity's
 * countdown and pushes FragmentMPhoneB for code entry.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonFragment;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.activity.user.PhoneModifyActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginAContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginAModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginAPresenter;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentMPhoneA extends CommonFragment<FragLoginAModel, FragLoginAPresenter> implements FragLoginAContract.View {
    @Bind(R.id.tv_current_phone)
    protected TextView mTvCurrentPhone;
    @Bind(R.id.lb_get_verify)
    protected LoadingButton mLbGetVerify;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_phone_a;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTvCurrentPhone.setText(userInfo.getMobile());
        mLbGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDataToServer();
            }
        });

    }

    @Override
    public void postDataToServer() {

        mPresenter.getVerifyCode(getContext(), new VerifyReq(userInfo.getMobile()
                , VerifyCode.MODIFY_ORI_PHONE), mLbGetVerify);
    }


    @Override
    public void getVerifyCodeSuccess() {
        // leftTime is set before FragmentMPhoneB is added because that fragment's initView starts
        // its timer only when leftTime is above zero. The count lives on the activity, so both
        // fragments share it.
        SnackbarUtils.showLongGray(getActivity(), getString(R.string.send_success));
        ((PhoneModifyActivity) getActivity()).leftTime = PhoneModifyActivity.COUNT_DOWN_TIME;
        ((PhoneModifyActivity) getActivity()).addFragment(new FragmentMPhoneB(), true);

    }


}

/*
 * First step of the forgotten-password flow hosted by ForgetOldPwdActivity: it shows the signed-in
 * user's mobile number and copies it to the activity's phoneNum. Tapping the button asks the
 * presenter for a FORGET_PASSWORD code. On success it sets the activity's countdown and pushes
 * FragmentFOldPwdB, which reads leftTime to keep the timer going.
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
import com.priridex.aloe.ui.mine.activity.user.ForgetOldPwdActivity;
import com.priridex.aloe.ui.mine.contract.user.FragLoginAContract;
import com.priridex.aloe.ui.mine.model.user.FragLoginAModel;
import com.priridex.aloe.ui.mine.presenter.user.FragLoginAPresenter;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;

public class FragmentFOldPwdA extends CommonFragment<FragLoginAModel, FragLoginAPresenter> implements FragLoginAContract.View {

    @Bind(R.id.lb_get_verify)
    protected LoadingButton mLbGetVerify;

    @Bind(R.id.tv_current_phone)
    protected TextView mTvCurrentPhone;


    @Override
    protected void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTvCurrentPhone.setText(userInfo.getMobile());
        ((ForgetOldPwdActivity)getActivity()).phoneNum=userInfo.getMobile();
        mLbGetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDataToServer();
            }
        });
    }


    @Override
    public void postDataToServer() {
        mPresenter.getVerifyCode(getContext(),
                new VerifyReq(userInfo.getMobile(), VerifyCode.FORGET_PASSWORD), mLbGetVerify);
    }

    @Override
    public void getVerifyCodeSuccess() {
        SnackbarUtils.showLongGray(getActivity(), getString(R.string.send_success));
        ((ForgetOldPwdActivity) getActivity()).leftTime = ForgetOldPwdActivity.COUNT_DOWN_TIME;
        CommonFragment fragment = new FragmentFOldPwdB();
        ((ForgetOldPwdActivity) getActivity()).addFragment(fragment, true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_phone_a;
    }
}

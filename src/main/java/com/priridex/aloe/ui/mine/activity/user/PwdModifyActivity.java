/*
 * Password change screen: the user fills in the old, new and confirmed passwords and taps save in
 * the toolbar menu. The form is checked locally before a request goes to the presenter.
 * initPresenter wires the presenter to the model and to this view. modifyPwdSuccess is the
 * contract callback for a successful change; it shows the given message and closes the screen. A
 * link under the form opens the forgot-old-password screen instead.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.PwdType;
import com.priridex.aloe.bean.request.user.ModifyPwdReq;
import com.priridex.aloe.ui.mine.contract.user.PwdModifyContract;
import com.priridex.aloe.ui.mine.model.user.PwdModifyModel;
import com.priridex.aloe.ui.mine.presenter.user.PwdModifyPresenter;
import com.priridex.common.base.BaseActivity;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.LoadingDialog;

/**
 * 该类为密码修改页面
 */
public class PwdModifyActivity extends CommonActivity<PwdModifyModel, PwdModifyPresenter> implements PwdModifyContract.View {

    @Bind(R.id.et_old_pwd)
    protected AppCompatEditText mEtOldPwd;

    @Bind(R.id.et_new_pwd)
    protected AppCompatEditText mEtNewPwd;

    @Bind(R.id.et_confirm_pwd)
    protected AppCompatEditText mEtConfirmPwd;

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolBar;

    @Bind(R.id.tv_user_name)
    protected TextView mTvUserName;

    @Bind(R.id.tv_forget_old_pwd)
    protected TextView mTvForgetOldPwd;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Only the save item is handled, and the listener returns false in every case, so it never
        // reports the click as consumed.
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_save:
                        if (checkForm()) {
                            //提交
                            postDataToServer();
                        }
                        break;
                }
                return false;
            }
        });
        mTvForgetOldPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar is passed as the shared element of the scene transition into
                // ForgetOldPwdActivity.
                BaseActivity.startUI(context, ForgetOldPwdActivity.class, ActivityOptionsCompat.makeSceneTransitionAnimation(PwdModifyActivity.this, Pair.create(mToolBar, "")));
            }
        });
        mTvUserName.setText(userInfo.getNickName());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_password_modify;
    }

    /**
     * 验证表单
     */
    public boolean checkForm() {
        // TextUtils.isEmpty treats null and zero-length text alike, so any blank field stops the
        // submit with one general message before the match check runs.
        if (TextUtils.isEmpty(mEtOldPwd.getText()) || TextUtils.isEmpty(mEtNewPwd.getText()) || TextUtils.isEmpty(mEtConfirmPwd.getText())) {
            SnackbarUtils.showLongGray(this, getString(R.string.full_params));
            return false;
        }
        // Only the new password and its confirmation are compared; for example, new 'abc1' with
        // confirm 'abc2' fails here and nothing is sent.
        if (!mEtNewPwd.getText().toString().equals(mEtConfirmPwd.getText().toString())) {
            SnackbarUtils.showLongGray(this, "两次输入的新密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void postDataToServer() {
        // All three field values go into the request, with PwdType.MODIFY as its type, and a fresh
        // LoadingDialog is handed to the presenter with it.
        mPresenter.modifyPwd(context, new ModifyPwdReq(mEtOldPwd.getText().toString(), mEtNewPwd.getText().toString(), mEtConfirmPwd.getText().toString(), PwdType.MODIFY), new LoadingDialog(context));
    }

    @Override
    public void modifyPwdSuccess(String message) {
        // On success the message is shown and finish returns the user to the previous screen.
        SnackbarUtils.showLongGray(this, message);
        finish();
    }
}

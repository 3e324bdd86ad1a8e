/*
 * Lets the user edit their nickname and save it. The starting text comes from the NICK_NAME extra
 * set by startUI, or from the nickname in userInfo when that extra is null or empty. The cursor is
 * placed after the last character. Tapping the save menu item sends the field's current text
 * through the presenter with a loading dialog. On success the view writes the field's text into
 * userInfo, saves it to UserSession, posts USER_INFO_CHANGE on RxBus, shows the message and
 * closes.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.user.NicknameReq;
import com.priridex.aloe.ui.mine.contract.user.NicknameContract;
import com.priridex.aloe.ui.mine.model.user.NicknameModel;
import com.priridex.aloe.ui.mine.presenter.user.NicknamePresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.LoadingDialog;

/**
 * 修改昵称
 */
public class NicknameActivity extends CommonActivity<NicknameModel, NicknamePresenter> implements NicknameContract.View {

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;
    @Bind(R.id.et_nickname)
    protected EditText mEtNickname;
    private String nickname;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        nickname = getIntent().getStringExtra("NICK_NAME");
        if (!TextUtils.isEmpty(nickname)) {
            mEtNickname.setText(nickname);
            mEtNickname.setSelection(nickname.length());
        } else {
            // Reached when the extra is absent or empty, so this branch needs userInfo and its
            // nickname to be non-null.
            mEtNickname.setText(userInfo.getNickName());
            mEtNickname.setSelection(userInfo.getNickName().length());
        }
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_save) {
                    mPresenter.modifyNickname(context, new NicknameReq(mEtNickname.getText().toString()), new LoadingDialog(context));
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void modifyNicknameSuccess(String successMsg) {
        userInfo.setNickName(mEtNickname.getText().toString());
        UserSession.getInstance(context).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_INFO_CHANGE", true);
        SnackbarUtils.showLongGray(this, successMsg);
        finish();
    }

    /**
     * Callers pass the current nickname; a null or empty value makes initView fall back to the
     * nickname in userInfo.
     */
    public static void startUI(Context context, String nickname) {
        Intent intent = new Intent(context, NicknameActivity.class);
        intent.putExtra("NICK_NAME", nickname);
        context.startActivity(intent);
    }
}

/*
 * Shows the signed-in user's nickname, phone and avatar, and routes taps to the screens that edit
 * them, to an image picker for a new avatar, and to logout through the presenter. Profile data
 * flows from the inherited userInfo into fillData. A picked image is Base64-encoded and uploaded,
 * and on success the profile is fetched again. getUserInfoSuccess merges that profile, saves it to
 * the session, broadcasts USER_INFO_CHANGE and redraws. Logout clears the session, posts
 * USER_DELETE and closes the screen.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.user.AvatarReq;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.ui.mine.contract.user.MineSettingContract;
import com.priridex.aloe.ui.mine.model.user.MineSettingModel;
import com.priridex.aloe.ui.mine.presenter.user.MineSettingPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.FileUtils;
import com.priridex.common.widget.CircleImageView;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.picker.activity.ImageListActivity;
import com.priridex.picker.bean.Image;

import io.reactivex.functions.Consumer;

import java.io.File;

public class SettingActivity extends CommonActivity<MineSettingModel, MineSettingPresenter> implements MineSettingContract.View {

    @Bind(R.id.lb_logout)
    protected LoadingButton mLbLogout;
    @Bind(R.id.tv_nickname)
    protected TextView mTvNickname;
    @Bind(R.id.cv_avatar)
    protected CircleImageView mCvAvatar;
    @Bind(R.id.tv_phone)
    protected TextView mTvPhone;
    @Bind(R.id.ll_nickname)
    protected LinearLayout mLlNickname;
    @Bind(R.id.ll_avatar)
    protected LinearLayout mLlAvatar;
    @Bind(R.id.ll_phone)
    protected LinearLayout mLlPhone;
    @Bind(R.id.ll_modify_password)
    protected LinearLayout mLlModifyPassword;


    /**
     * Tags the picker launch so onActivityResult acts only on results that come back from this
     * request.
     */
    private static final int REQUEST_CODE_GALLERY = 13072;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void initPresenter() {
        // The presenter's later callbacks reach this activity through this pairing.
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mLbLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logout(context, mLbLogout);
            }
        });

        mLlNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUI(NicknameActivity.class);
            }
        });
        mLlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        mLlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUI(PhoneModifyActivity.class);
            }
        });
        mLlModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // users who already have a password change it, others set a new one
                if (userInfo.getHasOldPwd() == 1) {
                    startUI(PwdModifyActivity.class);
                } else {
                    // Any value other than 1, including 0, leads here.
                    startUI(PwdModify2Activity.class);
                }
            }
        });

        // The payload is cast to Boolean, so a non-Boolean post on this event throws in accept. A
        // post of false leaves the screen as it is.
        mRxManager.on("USER_INFO_CHANGE", new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onUserInfoChange((Boolean) o);
            }

            public void onUserInfoChange(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    fillData();
                }
            }
        });
        Glide.with(context).load(userInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().placeholder(R.mipmap.freeride_default_user_header_portrait).centerCrop().into(mCvAvatar);
        fillData();
    }

    private void fillData() {
        // The string concatenation shows a null nickname as the text "null" and does not throw. A
        // null mobile in the next line behaves the same way.
        mTvNickname.setText("" + userInfo.getNickName());
        mTvPhone.setText("" + userInfo.getMobile());
        // DiskCacheStrategy.ALL has Glide keep both the source image and the center-cropped result
        // on disk, so a repeat load of the same avatar URL can come from cache.
        Glide.with(context).load(userInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().placeholder(R.mipmap.freeride_default_user_header_portrait).centerCrop().into(mCvAvatar);
    }

    @Override
    public void logoutSuccess(String json) {
        // The session is cleared first, then other listeners are told with USER_DELETE and true,
        // and only then does the screen close.
        UserSession.getInstance(context).clearUserInfo();
        RxBus.getInstance().post("USER_DELETE", true);
        this.finish();
    }

    @Override
    public void postDataToServer() {
        // The profile result comes back through getUserInfoSuccess.
        mPresenter.getUserInfo(context);
    }

    @Override
    public void uploadAvatarSuccess(String json) {
        // The upload reply in json is not read. The new avatar reaches the screen only through the
        // profile fetched next.
        postDataToServer();
    }

    @Override
    public void getUserInfoSuccess(SimpleInfo info) {
        // The fresh fields are merged into the shared userInfo before it is saved. The
        // USER_INFO_CHANGE post with true also reaches this activity's own subscription, which
        // calls fillData as well.
        userInfo.updateSimpleInfo(info);
        UserSession.getInstance(context).saveUserInfo(userInfo);
        RxBus.getInstance().post("USER_INFO_CHANGE", true);
        fillData();
    }

    private void pick(){
        startUIForResult(ImageListActivity.class, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004 is the picker's result code for a cropped image
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == 1004 && data != null) {
            // Any failure while reading the extra or encoding the file is logged and shown to the
            // user, and no upload takes place.
            try{
                // A missing extra gives null and skips the upload. An extra of another type throws
                // a ClassCastException, which the catch below turns into a toast.
                Image image = (Image) data.getSerializableExtra("EXTRA_CROP_IMAGE");
                if (image != null){
                    // The image's URL is used as a local file path for reading and encoding.
                    doUpload(image.getUrl());
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context, "头像修改失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void doUpload(String path){
        // The file is read and Base64-encoded here before the presenter is called, and it is
        // always labelled "jpg". Any exception from the encoding propagates to the catch in
        // onActivityResult.
        mPresenter.uploadAvatar(context, new AvatarReq("jpg", FileUtils.fileToBase64(new File(path))), new LoadingDialog(context));
    }

}

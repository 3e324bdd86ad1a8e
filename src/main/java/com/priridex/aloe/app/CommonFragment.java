/*
 * Fragment counterpart of CommonActivity: doBeforeInitView caches the session user and registers
 * the same named event handlers on rxManager, and the failure callbacks show snackbars. Unlike the
 * activity, the snackbars and the timeout re-read are guarded by isAdded, onReqFailed is red
 * rather than orange, and there is no status bar or analytics handling.
 */
package com.priridex.aloe.app;

import com.priridex.aloe.R;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.common.base.BaseFragment;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.utils.SnackbarUtils;

import io.reactivex.functions.Consumer;

/**
 * 公共的Fragment
 */

public abstract class CommonFragment<E extends BaseModel, T extends BasePresenter> extends BaseFragment<E, T> {


    /**
     * Set from UserSession in doBeforeInitView and afterwards only by the handlers registered
     * there.
     */
    protected UserInfo userInfo;
    @Override
    public void doBeforeInitView() {
        super.doBeforeInitView();
        //网络监听
        rxManager.on("NETWORK_CHANGE", new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!(boolean) o) {
                    // getActivity and getResources need an attached fragment, so a network-loss
                    // event that arrives while the fragment is detached is dropped.
                    if (isAdded()) {
                        SnackbarUtils.showLongRed(getActivity(), CommonFragment.this.getResources().getString(R.string.default_network_error));
                    }
                }
            }
        });

        //获取用户信息

        userInfo = UserSession.getInstance(getContext()).getUserInfo();
        //加载用户信息后,保存用户信息
        rxManager.on("USER_LOAD_SUCCESS", new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // The event user is saved, and the field is then read back from the session, just
                // as in CommonActivity.
                if(userInfo != null){
                    UserSession.getInstance(getContext()).saveUserInfo(userInfo);
                    CommonFragment.this.userInfo = UserSession.getInstance(getContext()).getUserInfo();
                }
            }
        });

        //用户信息变更后,重新获取用户信息
        rxManager.on("USER_INFO_CHANGE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean userInfoChange) throws Exception {
                if(userInfoChange){
                    // This re-read and the one for USER_DELETE run without an isAdded check and go
                    // through getContext().
                    CommonFragment.this.userInfo = UserSession.getInstance(getContext()).getUserInfo();
                }
            }
        });

        //会话超时
        rxManager.on("SESSION_TIME_OUT", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean error) throws Exception {
                if(error){
                    // Only this session handler checks isAdded; if the timeout arrives while the
                    // fragment is detached, the old user stays cached until another event arrives.
                    if (isAdded()) {
                        CommonFragment.this.userInfo = UserSession.getInstance(getContext()).getUserInfo();
                    }
                }
            }
        });

        //用户删除
        rxManager.on("USER_DELETE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean userDelete) throws Exception {
                if(userDelete){
                    CommonFragment.this.userInfo = UserSession.getInstance(getContext()).getUserInfo();
                }
            }
        });
    }

    @Override
    public void onLoading(String msg) {
    }


    @Override
    public void onFailed(String msg, boolean isCancel) {
        // A failure that arrives while the fragment is detached shows nothing.
        if(isAdded()){
            SnackbarUtils.showLongRed(getActivity(), msg);
        }

    }

    @Override
    public void onFailed(String msg) {
        if(isAdded()){
            SnackbarUtils.showLongRed(getActivity(), msg);
        }
    }
    @Override
    public void onReqFailed(String errorMsg) {
        if(isAdded()){
            // Uses red, while CommonActivity shows request failures in orange.
            SnackbarUtils.showLongRed(getActivity(), errorMsg);
        }
    }

    @Override
    public void onSuccess(String msg) {

    }

    /**
     * Empty hook, like the ones that follow; it does nothing unless a subclass overrides it.
     */
    public void onRequest(String method) {

    }

    public void safe(String method){

    }

    public void onSuccess(String method, int apiId) {

    }

    public void postDataToServer() {

    }

}

/*
 * Declares a contract with three calls: reading a SimpleInfo, uploading an avatar from an
 * AvatarReq, and logging out. Only getUserInfo has a typed payload; the upload and logout
 * responses are raw BaseResponse.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.AvatarReq;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface MineSettingContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<SimpleInfo>> getUserInfo(Context context);
        Observable<BaseResponse> uploadAvatar(Context context, AvatarReq req);
        Observable<BaseResponse> logout(Context context);
    }

    interface View extends BaseView {
        void getUserInfoSuccess(SimpleInfo simpleInfo);
        /**
         * Gets the avatar as a String url, which must come from the request or the untyped upload
         * response.
         */
        void uploadAvatarSuccess(String url);
        void logoutSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * This is the only Presenter method in this contract without a LoadStateView.
         */
        public abstract void getUserInfo(Context context);
        public abstract void uploadAvatar(Context context, AvatarReq req, LoadStateView stateView);
        public abstract void logout(Context context, LoadStateView stateView);
    }

}

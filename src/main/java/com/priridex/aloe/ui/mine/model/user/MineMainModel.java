/*
 * Builds the user-profile data by chaining three requests: the account, then the simple info, then
 * the help-center link. All three are merged into one UserInfo. Each later step runs only if the
 * reply so far reports success, so a failed step passes its code and message straight to the
 * subscriber. For example, an account reply with code 21 skips both later requests and arrives
 * with null data. The two later requests run inside map steps and are waited on with blockingLast.
 * The sign method is a separate, independent request.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.SignReq;
import com.priridex.aloe.bean.response.user.HelperCenterRes;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.bean.response.user.UserAccRes;
import com.priridex.aloe.ui.mine.contract.user.MineMainContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class MineMainModel implements MineMainContract.Model {

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfoAndAcc(final Context context) {
        // The account request has no parameters, so an empty Object is wrapped as its body.
        return ServiceFactory.getService(272).getUserAcc("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest(new Object()).prepare())
                .map(new Function<BaseResponse<UserAccRes>, BaseResponse<UserInfo>>() {
                    @Override
                    public BaseResponse<UserInfo> apply(BaseResponse<UserAccRes> response) throws Exception {
                        // The UserInfo that UserSession returns becomes the data passed down the
                        // chain. The later steps add to this same object.
                        UserInfo userInfo = UserSession.getInstance(context).getUserInfo();
                        // A refused reply (e.g. code 21, session expired) goes on with its code
                        // and no data, so the subscriber handles it.
                        if (!response.success()) {
                            return new BaseResponse<>(response.code, response.msg, null);
                        }
                        // Account fields are written into the session's UserInfo before any later
                        // step runs. These fields are set even if a later step fails.
                        userInfo.updateUserAcc(response.data);
                        return new BaseResponse<>(response.code, response.msg, userInfo);
                    }
                })
                .map(new Function<BaseResponse<UserInfo>, BaseResponse<UserInfo>>() {
                    @Override
                    public BaseResponse<UserInfo> apply(final BaseResponse<UserInfo> response) throws Exception {
                        // A failed reply is passed on unchanged, so the simple-info request is not
                        // sent.
                        if (!response.success()) {
                            return response;
                        }
                        // blockingLast waits for the nested request's last item, so this map step
                        // returns the merged reply only after the simple-info request finishes.
                        return ServiceFactory.getService(272).getSimpleInfo("v2", UserSession.getInstance(context).getAuthorization(),
                                new BaseRequest(new Object()).prepare())
                                .map(new Function<BaseResponse<SimpleInfo>, BaseResponse<UserInfo>>() {
                                    @Override
                                    public BaseResponse<UserInfo> apply(BaseResponse<SimpleInfo> simpleResponse)
                                            throws Exception {
                                        // The simple-info fields are merged into the UserInfo from
                                        // the account step. The returned reply keeps the account
                                        // reply's code and msg, whatever code the simple-info
                                        // reply had.
                                        response.data.updateSimpleInfo(simpleResponse.data);
                                        return response;
                                    }
                                }).compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain()).blockingLast();
                    }
                })
                .map(new Function<BaseResponse<UserInfo>, BaseResponse<UserInfo>>() {
                    @Override
                    public BaseResponse<UserInfo> apply(final BaseResponse<UserInfo> response) throws Exception {
                        // Skips the help-center request when an earlier step has failed, keeping
                        // that step's code for the subscriber.
                        if (!response.success()) {
                            return response;
                        }
                        // This request sends no authorization value, unlike the two before it.
                        return ServiceFactory.getService(272).getHelperCenter("v2",
                                new BaseRequest(new Object()).prepare())
                                .map(new Function<BaseResponse<HelperCenterRes>, BaseResponse<UserInfo>>() {
                                    @Override
                                    public BaseResponse<UserInfo> apply(BaseResponse<HelperCenterRes> helperResponse)
                                            throws Exception {
                                        // If helperResponse.data is null, the helper URL is left
                                        // unset and the account and simple info are still returned.
                                        if (helperResponse.data != null) {
                                            response.data.setHelperUrl(helperResponse.data.getUrl());
                                        }
                                        return response;
                                    }
                                }).compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain()).blockingLast();
                    }
                })
                .compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain());
    }

    /**
     * Independent of the profile chain, so it can be called before or after getUserInfoAndAcc.
     */
    @Override
    public Observable<BaseResponse> sign(Context context, SignReq signReq) {
        return ServiceFactory.getService(272).sign("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(signReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}

/*
 * Sends a password change. The caller's ModifyPwdReq is wrapped in a prepared BaseRequest and sent
 * through the user service with the literal "v2" and the session authorization. The result is an
 * Observable of a raw BaseResponse composed with RxSchedulers.ioToMain, which the presenter
 * subscribes to.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.ModifyPwdReq;
import com.priridex.aloe.ui.mine.contract.user.PwdModifyContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class PwdModifyModel implements PwdModifyContract.Model {

    @Override
    public Observable<BaseResponse> modifyPwd(Context context, ModifyPwdReq req) {
        return ServiceFactory.getUserService(272).modifyPwd("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }

}

/*
 * Sends the forgotten-password login request and returns the UserInfo reply as an Observable for
 * the matching contract.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginFContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragLoginFModel implements FragLoginFContract.Model {
    @Override
    public Observable<BaseResponse<UserInfo>> forgetLogin(Context context, LoginVerifyReq loginVerifyReq) {
        // Built like the other login calls: no session authorization, and a prepared BaseRequest
        // around the LoginVerifyReq.
        return ServiceFactory.getService(272).forgetLogin("v2",
                new BaseRequest(loginVerifyReq).prepare()).compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain());
    }
}

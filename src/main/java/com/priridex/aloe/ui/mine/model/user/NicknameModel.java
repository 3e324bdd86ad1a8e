/*
 * Sends a nickname change for the signed-in user and returns the reply as an Observable for the
 * nickname contract.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.NicknameReq;
import com.priridex.aloe.ui.mine.contract.user.NicknameContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class NicknameModel implements NicknameContract.Model {
    @Override
    public Observable<BaseResponse> modifyNickname(Context context, NicknameReq req) {
        // The NicknameReq is wrapped in a raw BaseRequest and prepare()'d, then sent with the
        // session's authorization.
        return ServiceFactory.getService(272).modifyNickname("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest(req).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}

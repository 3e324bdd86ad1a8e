/*
 * Fetches one page of recharge records. The caller's RechargeListReq is wrapped and sent with the
 * literal "v2" and the session authorization. The typed RechargeListRes response is returned
 * unmapped, composed with RxSchedulers.ioToMain for the caller to subscribe to.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.RechargeListReq;
import com.priridex.aloe.bean.response.user.RechargeListRes;
import com.priridex.aloe.ui.mine.contract.user.RechargeListContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

/**
 * ClassName : RechargeListModel
 * Description : 充值记录页相关Api实现类
 */
public class RechargeListModel implements RechargeListContract.Model {

    @Override
    public Observable<BaseResponse<RechargeListRes>> getRechargeList(Context context, RechargeListReq req) {
        // This method adds nothing to RechargeListReq, so each call asks for exactly the page the
        // caller set in it.
        return ServiceFactory.getUserService(272).getRechargeList("v2",
                UserSession.getInstance(context).getAuthorization(), new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse<RechargeListRes>>ioToMain());
    }
}

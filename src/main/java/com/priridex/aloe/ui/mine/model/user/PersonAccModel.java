/*
 * Builds the Rx requests for the account page: the recharge page, a recharge payment, the payment
 * callback and the addition-amount query. Each method gets the user service with the same argument
 * and passes it the literal "v2" and the session's authorization string. Each wraps its payload in
 * a BaseRequest, calls prepare on it, and then composes RxSchedulers.ioToMain. None of them
 * subscribes; that is left to the caller.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.R;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.RechargeButton;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.AdditionReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.request.user.RechargeReq;
import com.priridex.aloe.bean.response.user.AdditionRes;
import com.priridex.aloe.bean.response.user.RechargePageRes;
import com.priridex.aloe.bean.response.user.RechargePayRes;
import com.priridex.aloe.ui.mine.contract.user.PersonAccContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * ClassName : PersonAccModel
 * Description : 个人中心账户页相关Api实现类
 */
public class PersonAccModel implements PersonAccContract.Model {

    /**
     * Appends the "other amount" button after the buttons the server returns, so it always sits
     * last. It is skipped when data is null. A null button list still throws inside map,
     * and RxJava hands that to the subscriber as an error rather than as a response.
     */
    @Override
    public Observable<BaseResponse<RechargePageRes>> getRechargePage(final Context context) {
        // The recharge page request has no payload of its own, so a bare Object is wrapped for
        // BaseRequest to carry. The context is final because the map function below keeps it to
        // read the button label.
        return ServiceFactory.getUserService(272).getRechargePage("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(new Object()).prepare())
                .map(new Function<BaseResponse<RechargePageRes>, BaseResponse<RechargePageRes>>() {
                    // Runs for each emitted response and changes its button list in place. It
                    // returns that same response object, not a copy.
                    @Override
                    public BaseResponse<RechargePageRes> apply(BaseResponse<RechargePageRes> rechargePageResBaseResponse) throws Exception {
                        // 在预设充值按钮后追加“其他金额”按钮
                        if (rechargePageResBaseResponse.data != null) {
                            // add is called on whatever list getButtons returns, so that list must
                            // accept additions. An unmodifiable list would throw here.
                            rechargePageResBaseResponse.data.getButtons().add(new RechargeButton(
                                    context.getString(R.string.other_money)));
                        }
                        return rechargePageResBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<RechargePageRes>>ioToMain());
    }

    /**
     * Wraps the caller's RechargeReq unchanged. The typed response is returned with no mapping, so
     * its data reaches the subscriber as it arrived.
     */
    @Override
    public Observable<BaseResponse<RechargePayRes>> requestPay(Context context, RechargeReq _req) {
        return ServiceFactory.getUserService(272).requestPay("v2",
                UserSession.getInstance(context).getAuthorization(), new BaseRequest<>(_req).prepare())
                .compose(RxSchedulers.<BaseResponse<RechargePayRes>>ioToMain());
    }

    /**
     * Typed as a raw BaseResponse, so the subscriber can read only the shared fields such as
     * success() and msg.
     */
    @Override
    public Observable<BaseResponse> payCallBack(Context context, PayBackReq req) {
        return ServiceFactory.getUserService(272).payCallBack("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse<AdditionRes>> queryAdditionMoney(Context context, AdditionReq req) {
        return ServiceFactory.getUserService(272).queryAdditionMoney("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse<AdditionRes>>ioToMain());
    }
}

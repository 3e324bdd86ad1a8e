/*
 * Submits a site correction: the SiteCorrectReq is wrapped in a BaseRequest and prepared, then
 * sent through service 272 with "v2" and the session authorization. The untyped BaseResponse comes
 * back as an Observable composed with RxSchedulers.ioToMain.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.SiteCorrectReq;
import com.priridex.aloe.ui.site.contract.SiteCorrectContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class SiteCorrectModel implements SiteCorrectContract.Model {
    /**
     * Sends the session authorization. The result arrives on the main thread, where the view
     * shows it.
     */
    @Override
    public Observable<BaseResponse> correctSite(Context context, SiteCorrectReq req) {
        // The authorization is read when correctSite is called, not when the Observable is
        // subscribed, so a valid context is needed at call time.
        return ServiceFactory.getService(272)
                .correctSite("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest(req).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}

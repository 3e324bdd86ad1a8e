package com.priridex.aloe.ui.charge;

import android.content.Context;

import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;

/**
 * Test helper for the booking and wallet tests: a new signed-in user (TestUser) and the bookings
 * it makes, read and cancels on the backend replacement.
 */
public final class Wallet {

    public final ApiService api;
    public final String auth;

    private Wallet(ApiService api, String auth) {
        this.api = api;
        this.auth = auth;
    }

    /** Signs a new user in and keeps it in the app's session. */
    public static Wallet signIn(Context context) {
        TestUser.login(context);
        return new Wallet(ServiceFactory.getService(272), UserSession.getInstance(context).getAuthorization());
    }

    /** Books a slow pile at this site for 30 minutes; the booking waits for its fee. */
    public String book(String siteId) {
        SubscribeReq req = new SubscribeReq();
        req.setSiteId(siteId);
        req.setKeepTime(1800L);
        req.setPilePattern(1);
        return api.subscribePile("v2", auth, new BaseRequest<>(req).prepare()).blockingFirst()
                .data.getPileSubscribe().getBookingOrderNo();
    }

    /** Cancels the booking, which frees its pile. */
    public void cancel(String bookingNo) {
        api.unSubscribePile("v2", auth, new BaseRequest<>(new ReserveDetailReq(bookingNo)).prepare()).blockingFirst();
    }

    /** The booking's state as the replacement holds it (2 waiting for pay, 0 reserving, -2 cancelled). */
    public int state(String bookingNo) {
        return api.getReserveDetail("v2", auth, new BaseRequest<>(new ReserveDetailReq(bookingNo)).prepare())
                .blockingFirst().data.getBookingDetail().getBookingOrderState();
    }
}

package com.priridex.aloe.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.ui.charge.Wallet;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J46: the charge monitor polls the order the home hands it, and once that no longer charges it
 * shows the stop notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeServiceTest {

    @Test
    public void aStoppedChargeEndsTheMonitorWithANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Wallet.signIn(app);
        String orderNo = TestUser.charge(app, "100102");
        ApiService api = ServiceFactory.getService(272);
        api.stopCharge("v2", UserSession.getInstance(app).getAuthorization(),
                new BaseRequest<>(new ChargeDetailReq(orderNo)).prepare()).blockingFirst();

        // the home hands the monitor the order it sees charging
        com.priridex.aloe.ChargeService monitor = com.priridex.aloe.ChargeService.ChargeBinderStub.asInterface(
                Robolectric.setupService(ChargeService.class).onBind(new Intent()));
        monitor.startCharging(new BaseRequest<>(new ChargeDetailReq(orderNo)), null);
        assertEquals(orderNo, monitor.getOrderNo());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Await.until(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 10000);
        assertFalse(monitor.isCharging());
        assertEquals(app.getString(R.string.notify_charge_stop),
                shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }
}

package com.priridex.aloe.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.ui.main.activity.MapMainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home hands the running charge to the charge monitor it binds; the monitor polls the
 * order, and once that no longer charges it shows the stop notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeServiceTest {

    @Test
    public void aStoppedChargeEndsTheMonitorWithANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the monitor's state is process-wide: start from a new process's, whatever ran before
        Field charging = ChargeService.class.getDeclaredField("isCharging");
        charging.setAccessible(true);
        charging.set(null, false);
        TestUser.login(app);
        String orderNo = TestUser.charge(app, "100102");

        // the home sees the running charge and hands it to the monitor it binds
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        Await.until(() -> home.findViewById(R.id.ll_charge).getVisibility() == View.VISIBLE, 10000);
        com.priridex.aloe.ChargeService monitor = com.priridex.aloe.ChargeService.ChargeBinderStub.asInterface(
                Robolectric.setupService(ChargeService.class).onBind(new Intent()));
        assertTrue(monitor.isCharging());
        assertEquals(orderNo, monitor.getOrderNo());

        ApiService api = ServiceFactory.getService(272);
        api.stopCharge("v2", UserSession.getInstance(app).getAuthorization(),
                new BaseRequest<>(new ChargeDetailReq(orderNo)).prepare()).blockingFirst();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the monitor polls every 20 seconds
        Await.until(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 30000);
        assertFalse(monitor.isCharging());
        assertEquals(app.getString(R.string.notify_charge_stop),
                shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }
}

package com.priridex.aloe.ui.mine.activity.user;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.PayChannel;
import com.priridex.aloe.bean.po.user.Recharge;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.RechargeReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J40-J41: a recharge paid through the Ping++ stand-in stays unpaid; recharge records open their
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Application app;
    private ApiService api;
    private String auth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        api = ServiceFactory.getService(272);
        auth = UserSession.getInstance(app).getAuthorization();
    }

    @Test
    public void aRechargeThroughTheStandInStaysUnpaid() {
        PersonAccActivity activity = Robolectric.buildActivity(PersonAccActivity.class).setup().get();
        Await.until(() -> TestUser.findText(activity.findViewById(R.id.rv_recharge), "50.0" + app.getString(R.string.yuan)), 10000);
        double before = balance();
        int logged = TestUser.backend().log().size();

        activity.findViewById(R.id.lb_recharge).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wei_xin).performClick();
        Await.until(() -> {
            List<String> log = TestUser.backend().log();
            return log.subList(logged, log.size()).toString().contains("reported unpaid");
        }, 10000);
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void aRechargeRecordOpensItsDetail() {
        RechargeReq req = new RechargeReq();
        req.setAmount(100.0);
        req.setPolicyId("RP1");
        req.setChannel(PayChannel.WX_NATIVE);
        String orderNo = api.requestPay("v2", auth, new BaseRequest<>(req).prepare()).blockingFirst().data.getOrderNo();
        RechargeListActivity list = Robolectric.buildActivity(RechargeListActivity.class).setup().get();
        Await.until(() -> list.findViewById(R.id.ll_root) != null, 10000);

        list.findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(orderNo, ((Recharge) next.getSerializableExtra("RECHARGE")).getOrderNo());
        RechargeDetailActivity detail = Robolectric.buildActivity(RechargeDetailActivity.class, next).setup().get();
        assertEquals(orderNo, ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());
    }

    private double balance() {
        return api.getRechargePage("v2", auth, new BaseRequest<>(new Object()).prepare()).blockingFirst().data.getBalanceMoney();
    }
}

/*
 * Tests the balance and recharge screen for a user signed in through Wallet. setUp waits until the
 * amount list has more than one child, because the tests tap its buttons. Payment progress is read
 * from the shared test backend's log. The balance is fetched straight from the server with the
 * user's api and auth.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.pingplusplus.android.Pingpp;
import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.bean.po.user.Recharge;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.ui.charge.Wallet;
import com.priridex.aloe.ui.main.activity.MainWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import backend.Await;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recharge stays unpaid through the Ping++ stand-in until a result of "success" is
 * delivered (here, by the test); an amount of 0 is refused; the agreement shows; a recharge record
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonAccActivityTest {

    private Application app;
    private Wallet user;
    private PersonAccActivity activity;
    private RecyclerView buttons;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        user = Wallet.signIn(app);
        activity = Robolectric.buildActivity(PersonAccActivity.class).setup().get();
        buttons = activity.findViewById(R.id.rv_recharge);
        // More than one child means the server's amounts have been bound. The zero-amount test
        // taps the last child.
        Await.until(() -> buttons.getChildCount() > 1, 10000);
    }

    @Test
    public void aRechargeStaysUnpaidUntilPingppReportsSuccess() {
        assertEquals("0.0", TestUser.text(activity, R.id.tv_balance));
        // The log size now marks where this test's lines begin, so lines from earlier tests cannot
        // satisfy the waits.
        int logged = Backend.shared().log().size();

        activity.findViewById(R.id.lb_recharge).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 10000);
        // Picking the ll_wei_xin option starts the charge. Until a result is delivered the backend
        // logs it as unpaid, and the balance stays 0.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wei_xin).performClick();
        Await.until(() -> logSince(logged).contains("reported unpaid"), 10000);
        assertEquals(0.0, balance(), 0.001);

        // Only after this success result reaches onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT must the log show 50.0 paid by wx and the balance move from
        // 0.0 to 50.0.
        activity.onActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Await.until(() -> logSince(logged).contains(" paid: 50.0 yuan by wx"), 10000);
        assertEquals(50.0, balance(), 0.001);
    }

    @Test
    public void anAmountOfZeroIsRefused() {
        // The last amount button opens a dialog with an amount field, where 0 is typed and
        // confirmed.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 10000);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_amount)).setText("0");
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_confirm).performClick();
        // An accepted 0 sets the arrival text to 0.0 followed by the yuan string. Replace strips
        // that suffix before the comparison.
        Await.until(() -> "0.0".equals(TestUser.text(activity, R.id.tv_arrival_moeny)
                .replace(app.getString(R.string.yuan), "")), 10000);

        activity.findViewById(R.id.lb_recharge).performClick();
        // With 0 chosen, recharging is refused, and enter_right_amount must appear somewhere in
        // the window.
        Await.until(() -> TestUser.findText(activity.getWindow().getDecorView(), app.getString(R.string.enter_right_amount)), 10000);
    }

    @Test
    public void aRechargeRecordOpensItsDetail() {
        activity.findViewById(R.id.lb_recharge).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zhi_fu_bao).performClick();
        // Only the unpaid report is awaited. The record opened below is the first row of the
        // recharge list, and its pay type must read zhi_fu_bao.
        Await.until(() -> Backend.shared().log().toString().contains("reported unpaid"), 10000);
        activity.findViewById(R.id.tv_recharge_list).performClick();
        // TestUser.next returns the intent that tv_recharge_list started, which is used to build
        // RechargeListActivity.
        RechargeListActivity list = Robolectric.buildActivity(RechargeListActivity.class, TestUser.next(activity)).setup().get();
        Intent next = TestUser.openFirstRow(list);
        String orderNo = ((Recharge) next.getSerializableExtra("RECHARGE")).getOrderNo();
        RechargeDetailActivity detail = Robolectric.buildActivity(RechargeDetailActivity.class, next).setup().get();
        assertEquals(orderNo, TestUser.text(detail, R.id.tv_order_no));
        assertEquals(app.getString(R.string.zhi_fu_bao), TestUser.text(detail, R.id.tv_pay_type));
    }

    @Test
    public void theRechargeAgreementShowsAsAPage() {
        activity.findViewById(R.id.tv_protocol).performClick();
        MainWebActivity web = Robolectric.buildActivity(MainWebActivity.class, TestUser.next(activity)).setup().get();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.wv_content));
        Await.until(() -> page.getLastLoadDataWithBaseURL() != null, 10000);
        // The agreement is loaded as data with a base URL rather than by address, so the loaded
        // HTML is searched for its heading.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<h1>充值协议</h1>"));
    }

    /**
     * Joins the log lines from index line to the end. An index above the log's current size
     * throws.
     */
    private static String logSince(int line) {
        List<String> log = Backend.shared().log();
        return log.subList(line, log.size()).toString();
    }

    /**
     * Asks the server for the recharge page with an empty request body and blocks until the reply,
     * returning its balance.
     */
    private double balance() {
        return user.api.getRechargePage("v2", user.auth, new BaseRequest<>(new Object()).prepare()).blockingFirst().data.getBalanceMoney();
    }
}

package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Rules of the backend replacement: the envelope's sign, the session check, billing and payment.
 */
public class BackendTest {

    private final Backend backend = Backend.start();

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void refusesABadSignAndAcceptsTheAppsOwn() throws Exception {
        // signed by the app's SignUtils over {"siteId":"S1001"}; the app's Retrofit Gson also
        // sends the null member, which its sign leaves out
        JsonObject envelope = JsonParser.parseString("{\"appId\":\"android-app\",\"timestamp\":\"1700000000\","
                + "\"sign\":\"7354AB139CAB85BF715F8E6D8BE06085EB761DEE\",\"data\":{\"siteId\":\"S1001\",\"latitude\":null}}")
                .getAsJsonObject();
        assertEquals(0, post("md/v2/api/site/simple", null, envelope).get("code").getAsInt());

        envelope.getAsJsonObject("data").addProperty("siteId", "S1002");
        assertEquals(Backend.BAD_SIGN, post("md/v2/api/site/simple", null, envelope).get("code").getAsInt());
    }

    @Test
    public void aCallWithoutAValidTokenGetsSessionExpired() throws Exception {
        assertEquals(21, call("ucenter/v2/api/account/mine", null, new JsonObject()).get("code").getAsInt());
        assertEquals(21, call("ucenter/v2/api/account/mine", "Bearer nope", new JsonObject()).get("code").getAsInt());
        assertEquals(0, call("ucenter/v2/api/account/mine", login("13800000001"), new JsonObject()).get("code").getAsInt());
    }

    @Test
    public void stoppingBillsTheEnergyAtTheSitesPrice() throws Exception {
        String token = login("13800000002");
        String orderNo = lockAndStart(token, "100101", 3, 100);
        backend.advance(30 * 60 * 1000);
        JsonObject order = call("charger/v2/api/charge/stop", token, obj("orderNo", orderNo))
                .getAsJsonObject("data").getAsJsonObject("order");
        // 60 kW for half an hour at 1.00 + 0.80 yuan per kWh
        assertEquals(30.0, order.get("qty").getAsDouble(), 0.01);
        assertEquals(54.0, order.get("totalMoney").getAsDouble(), 0.01);
        assertEquals(2, order.get("stateId").getAsInt());

        // an energy limit stops the charge by itself: 6 kWh at 60 kW take 6 minutes
        orderNo = payAndCharge(token, orderNo, "100102", 6);
        backend.advance(60 * 60 * 1000);
        order = call("charger/v2/api/charge/detail", token, obj("orderNo", orderNo)).getAsJsonObject("data").getAsJsonObject("order");
        assertEquals(6.0, order.get("qty").getAsDouble(), 0.01);
        assertEquals(2, order.get("stateId").getAsInt());
    }

    @Test
    public void anOrderIsPaidOnlyWhenTheReportedResultSaysSo() throws Exception {
        String token = login("13800000003");
        String orderNo = lockAndStart(token, "100101", 3, 10);
        backend.advance(10 * 60 * 1000);
        call("charger/v2/api/charge/stop", token, obj("orderNo", orderNo));
        JsonObject pay = call("payment/v2/api/app/pay", token, obj("orderNo", orderNo, "channel", 3));
        assertEquals("wx", pay.getAsJsonObject("data").getAsJsonObject("charge").get("channel").getAsString());
        assertEquals(2, state(token, orderNo));
        call("payment/v2/api/app/pay/result", token, obj("orderNo", orderNo, "payStatus", 0, "orderType", 1));
        assertEquals(2, state(token, orderNo));
        assertEquals(1, call("payment/v2/api/app/pay", token, obj("orderNo", orderNo, "channel", 6)).get("code").getAsInt());
        call("payment/v2/api/app/pay/result", token, obj("orderNo", orderNo, "payStatus", 1, "orderType", 1));
        assertEquals(3, state(token, orderNo));
    }

    private String payAndCharge(String token, String unpaid, String code, int kwh) throws Exception {
        call("payment/v2/api/app/pay", token, obj("orderNo", unpaid, "channel", 0));
        call("payment/v2/api/app/pay/result", token, obj("orderNo", unpaid, "payStatus", 1));
        return lockAndStart(token, code, 3, kwh);
    }

    private int state(String token, String orderNo) throws Exception {
        return call("charger/v2/api/order/detail", token, obj("orderNo", orderNo))
                .getAsJsonObject("data").getAsJsonObject("order").get("stateId").getAsInt();
    }

    private String lockAndStart(String token, String code, int opType, int limit) throws Exception {
        JsonObject lock = call("charger/v2/api/charge/pile/lock", token, obj("code", code));
        String orderNo = lock.getAsJsonObject("data").getAsJsonObject("pileLock").get("orderNo").getAsString();
        JsonObject start = call("charger/v2/api/charge/start", token, obj("orderNo", orderNo, "opType", opType, "limitData", limit));
        assertEquals(0, start.get("code").getAsInt());
        return orderNo;
    }

    private String login(String mobile) throws Exception {
        call("ucenter/v2/api/user/validate/get", null, obj("mobile", mobile, "validateCodeType", 1));
        JsonObject user = call("ucenter/v2/api/user/login", null, obj("mobile", mobile, "validateCode", backend.lastCode(mobile)));
        return "Bearer " + user.getAsJsonObject("data").get("accessToken").getAsString();
    }

    private static JsonObject obj(Object... kv) {
        return Backend.obj(kv);
    }

    /** The envelope as the app's BaseRequest builds it. */
    private static JsonObject envelope(JsonObject data) {
        JsonObject e = new JsonObject();
        e.addProperty("appId", "android-app");
        e.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("appId", "android-app");
        params.put("timestamp", e.get("timestamp").getAsString());
        params.put("data", new Gson().toJson(data));
        e.addProperty("sign", Backend.sign(params));
        e.add("data", data);
        return e;
    }

    private JsonObject call(String path, String token, JsonObject data) throws Exception {
        return post(path, token, envelope(data));
    }

    private JsonObject post(String path, String token, JsonObject envelope) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        if (token != null) {
            http.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(new GsonBuilder().serializeNulls().create().toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(Backend.readAll(http.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}

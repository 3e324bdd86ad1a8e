/* Stands in for the app's backend (the ucenter/, md/, charger/ and payment/ endpoints of ApiService): a small working server for tests and the start. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement: the JDK's HTTP server on 127.0.0.1, state in memory, seeded from
 * backend/seed.json. Every endpoint takes the app's envelope {appId, timestamp, sign, data}, checks
 * the sign as the app computes it, and answers {code, msg, data}: 0 success, 21 session expired,
 * other codes with a message for refused requests. Verification codes go to the log, as an SMS
 * would carry them.
 */
public class Backend {

    /** The secret the app signs with (BaseRequest.initSign). */
    static final String SECRET = "YOUR_SIGN_SECRET";
    static final int OK = 0, SESSION_EXPIRED = 21, BAD_SIGN = 40, REFUSED = 1, NOT_FOUND = 44;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: builds the reply's data from the call, or throws Refused. */
    interface Endpoint {
        Object handle(Call call) throws Refused;
    }

    /** A refused request: its code and message go into the reply. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refused(String msg) {
            this(REFUSED, msg);
        }
    }

    private static class Route {
        final boolean auth;
        final Endpoint endpoint;

        Route(boolean auth, Endpoint endpoint) {
            this.auth = auth;
            this.endpoint = endpoint;
        }
    }

    private static Backend shared;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * The log (what an SMS carries) and the clock are shared by every server in this class loader,
     * so lastCode and advance reach the one the app talks to, whichever instance a test holds.
     */
    private static final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private static final AtomicLong clockOffset = new AtomicLong();
    private final AtomicLong serial = new AtomicLong(1000);
    final JsonObject seed;
    final Store store;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        String text = new String(readAll(Backend.class.getResourceAsStream("/backend/seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", baseUrl())).getAsJsonObject();
        store = new Store(this);
        UserApi.register(this);
        SiteApi.register(this);
        OrderApi.register(this);
        server.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            backend.log("backend listening at " + backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One server for the whole test run, started on first use, with the system property
     * aloe.api.baseUrl (read by the app's ApiConfig) pointing at it. The app keeps its Retrofit
     * clients for the whole run, so UI tests share this one.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = start();
            System.setProperty("aloe.api.baseUrl", shared.baseUrl());
        }
        return shared;
    }

    /** The base URL for Retrofit, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The log lines so far (verification codes, payments, corrections ...) of every server. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last verification code the log shows as sent to this phone, or null. */
    public String lastCode(String mobile) {
        Pattern p = Pattern.compile("SMS to " + Pattern.quote(mobile) + ": verification code (\\d+)");
        String code = null;
        for (String line : log()) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Moves the servers' clock forward, as if that much time had passed (charging, bookings). */
    public void advance(long millis) {
        clockOffset.addAndGet(millis);
    }

    long now() {
        return System.currentTimeMillis() + clockOffset.get();
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** A new number with a prefix, e.g. "CO1001". */
    String number(String prefix) {
        return prefix + serial.incrementAndGet();
    }

    /** Registers an endpoint; the path is given without its version, e.g. "md/api/site/list". */
    void on(String path, boolean auth, Endpoint endpoint) {
        routes.put(path, new Route(auth, endpoint));
    }

    // ---------------------------------------------------------------- the exchange

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                Pages.serve(this, ex, path);
                return;
            }
            JsonObject reply = answer(path, ex.getRequestHeaders().getFirst("Authorization"),
                    new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, String authorization, String body) {
        // "/md/v2/api/site/list" is routed as "md/api/site/list"
        String[] parts = path.replaceFirst("^/", "").split("/", 3);
        Route route = parts.length == 3 ? routes.get(parts[0] + "/" + parts[2]) : null;
        if (route == null) {
            return reply(NOT_FOUND, "接口不存在：" + path, null);
        }
        JsonElement parsed = JsonParser.parseString(body);
        if (!parsed.isJsonObject() || !signed(parsed.getAsJsonObject())) {
            log("refused " + path + ": bad sign");
            return reply(BAD_SIGN, "签名错误", null);
        }
        JsonElement data = parsed.getAsJsonObject().get("data");
        synchronized (this) {
            Call call = new Call(this, data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(),
                    store.userByToken(authorization));
            // a token the app sends must name a session; without one only the open endpoints answer
            boolean token = authorization != null && !authorization.trim().isEmpty();
            if (call.user == null && (route.auth || token)) {
                return reply(SESSION_EXPIRED, "登录已过期，请重新登录", null);
            }
            try {
                Object result = route.endpoint.handle(call);
                return reply(OK, "操作成功", result == null ? null : GSON.toJsonTree(result));
            } catch (Refused r) {
                log("refused " + path + ": " + r.getMessage());
                return reply(r.code, r.getMessage(), null);
            }
        }
    }

    /**
     * Checks the sign as BaseRequest computes it: SHA-1 (uppercase hex) of secret, the sorted
     * key+value pairs of appId, timestamp and data (as plain Gson writes it, nulls left out), and
     * the secret again.
     */
    static boolean signed(JsonObject envelope) {
        JsonElement sign = envelope.get("sign");
        if (sign == null || !sign.isJsonPrimitive()) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", text(envelope.get("appId")));
        params.put("timestamp", text(envelope.get("timestamp")));
        JsonElement data = envelope.get("data");
        params.put("data", new Gson().toJson(data == null ? com.google.gson.JsonNull.INSTANCE : data));
        return sign(params).equals(sign.getAsString());
    }

    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(SECRET);
        for (String key : new TreeSet<>(params.keySet())) {
            sb.append(key).append(params.get(key));
        }
        sb.append(SECRET);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 255));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers for the endpoints

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** Rounds money and energy to two decimals. */
    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The page of a list that pageNum (from 1) and pageSize ask for. */
    static <T> List<T> page(Call call, List<T> all) {
        int num = Math.max(1, call.i("pageNum", 1));
        int size = call.i("pageSize", 10) > 0 ? call.i("pageSize", 10) : 10;
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}

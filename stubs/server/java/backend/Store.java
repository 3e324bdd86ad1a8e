/* Part of the backend replacement (stubs/server): its state in memory. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state: the seeded sites with their piles, comments and tags, and the users, codes,
 * orders, bookings, payments and recharges made since it started.
 */
class Store {

    static class User {
        String userId, mobile, pwd, nickName, avatar, token, checkedDay;
        byte[] avatarBytes;
        double money, corporateMoney;
        int point, isCorporateUser;
        final Map<String, Long> stores = new LinkedHashMap<>();
        final Set<String> likes = new HashSet<>();
        final List<JsonObject> coupons = new ArrayList<>();
    }

    /** A charging order; state follows OrderStatus, with 0 for a locked pile not yet started. */
    static class Order {
        String orderNo, userId, siteId;
        JsonObject pile;
        int state, opType = -1, corporate, payment = -1;
        long startTime, endTime;
        double limit, qty, chargeMoney, serviceMoney, totalMoney, couponMoney, payMoney;
        boolean commented;
    }

    /** A booking; state follows ReserveStatus. */
    static class Booking {
        String bookingOrderNo, userId, siteId;
        JsonObject pile;
        int pilePattern, state, payState;
        Integer payType;
        long keepTime, bookingTime, payDeadline, startTime;
        double bookingPrice, bookingMoney;
    }

    /** A Ping++ charge handed out and waiting for the result the app reports. */
    static class Payment {
        String orderNo, kind, couponId;
        double amount;
        int channel;
    }

    static class Recharge {
        String orderNo, userId;
        double money, addition;
        int stateId, payChannel;
        long createDtme;
    }

    /** Seconds a booking may wait for its fee before it lapses. */
    static final long BOOKING_PAY_SECONDS = 300;

    final Backend backend;
    final List<JsonObject> sites = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    final Map<String, Recharge> recharges = new LinkedHashMap<>();

    Store(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.seed.getAsJsonArray("sites")) {
            sites.add(e.getAsJsonObject());
        }
        for (JsonElement e : backend.seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- users

    /** The user of an "Authorization: Bearer ..." header, or null. */
    User userByToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring(7).trim());
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.userId = backend.number("U");
        u.mobile = mobile;
        u.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        long day = 24 * 3600 * 1000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : backend.seed.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject c = Backend.obj("couponId", backend.number("CP"), "couponName", t.get("couponName").getAsString(),
                    "couponMoney", t.get("couponMoney").getAsDouble(), "needMoney", t.get("needMoney").getAsDouble(),
                    "startTime", f.format(backend.now() + t.get("startDay").getAsInt() * day),
                    "endTime", f.format(backend.now() + t.get("endDay").getAsInt() * day), "stateId", 0);
            u.coupons.add(c);
        }
        users.put(u.userId, u);
        backend.log("new account " + u.userId + " for " + mobile);
        return u;
    }

    /** Gives the user a new token (the old one stops working). */
    String login(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    /** Sends a new code to a phone: it lands in the log, as an SMS would carry it. */
    void sendCode(String mobile, int type) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        codes.put(mobile, code);
        backend.log("SMS to " + mobile + ": verification code " + code + " (type " + type + ")");
    }

    /** Refuses unless the code is the last one sent to this phone. */
    void checkCode(String mobile, String code) throws Backend.Refused {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            throw new Backend.Refused("验证码错误");
        }
    }

    boolean couponUsable(JsonObject c, long now) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return c.get("stateId").getAsInt() == 0 && f.parse(c.get("startTime").getAsString()).getTime() <= now
                    && now <= f.parse(c.get("endTime").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    boolean couponExpired(JsonObject c, long now) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.get("endTime").getAsString()).getTime() < now;
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    // ---------------------------------------------------------------- sites and piles

    JsonObject site(String siteId) throws Backend.Refused {
        for (JsonObject s : sites) {
            if (s.get("siteId").getAsString().equals(siteId)) {
                return s;
            }
        }
        throw new Backend.Refused("充电站不存在：" + siteId);
    }

    static List<JsonObject> piles(JsonObject site) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : site.getAsJsonArray("piles")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static int count(JsonObject site, String field, int value, boolean freeOnly) {
        int n = 0;
        for (JsonObject p : piles(site)) {
            if (p.get(field).getAsInt() == value && (!freeOnly || free(p))) {
                n++;
            }
        }
        return n;
    }

    static boolean free(JsonObject pile) {
        return pile.get("stateId").getAsInt() == 0 && pile.get("isOnline").getAsInt() == 1;
    }

    static double lat(JsonObject site) {
        return site.get("gdLatitude").getAsDouble();
    }

    static double lng(JsonObject site) {
        return site.get("gdLongitude").getAsDouble();
    }

    /**
     * A site as the app's SiteBase and its subclasses read it: the seeded fields without piles and
     * prices, the pile counts, and for a caller the distance (km) and whether it is a favourite.
     */
    JsonObject siteJson(JsonObject site, User user, Double lat, Double lng) {
        expire();
        JsonObject o = site.deepCopy();
        o.remove("piles");
        o.remove("prices");
        o.addProperty("latitude", lat(site));
        o.addProperty("longitude", lng(site));
        o.addProperty("dcTotalQty", count(site, "currentType", 1, false));
        o.addProperty("dcAvaQty", count(site, "currentType", 1, true));
        o.addProperty("ccTotalQty", count(site, "currentType", 0, false));
        o.addProperty("ccAvaQty", count(site, "currentType", 0, true));
        o.addProperty("aggregateQty", 0);
        o.addProperty("isStore", user != null && user.stores.containsKey(site.get("siteId").getAsString()) ? 1 : 0);
        if (lat != null && lng != null) {
            o.addProperty("distance", Backend.round2(Backend.distance(lat, lng, lat(site), lng(site)) / 1000));
        }
        return o;
    }

    /** Finds a pile by the code on its QR label (its interface code or serial number). */
    Object[] pileByCode(String code) throws Backend.Refused {
        for (JsonObject s : sites) {
            for (JsonObject p : piles(s)) {
                if (code.equals(p.get("pileInterfaceCode").getAsString()) || code.equals(p.get("sn").getAsString())) {
                    return new Object[]{s, p};
                }
            }
        }
        throw new Backend.Refused("没有编号为" + code + "的充电桩");
    }

    static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    // ---------------------------------------------------------------- time-driven state

    /** Power of a pile in kW. */
    static double kw(JsonObject pile) {
        return Double.parseDouble(pile.get("power").getAsString());
    }

    /**
     * Brings charging orders and bookings up to the server's clock: energy grows with time at the
     * pile's power until the order's limit stops it; unpaid bookings lapse after
     * BOOKING_PAY_SECONDS, running ones end when their hold time is over.
     */
    void expire() {
        long now = backend.now();
        for (Order o : orders.values()) {
            if (o.state == 1) {
                long end = Math.min(now, o.startTime + capSeconds(o) * 1000L);
                meter(o, end);
                if (end < now) {
                    finish(o, end);
                    backend.log("order " + o.orderNo + " reached its limit and stopped");
                }
            }
        }
        for (Booking b : bookings.values()) {
            if (b.state == 2 && now > b.payDeadline) {
                endBooking(b, -2);
            } else if (b.state == 0 && now > b.startTime + b.keepTime * 1000) {
                endBooking(b, 1);
            }
        }
    }

    void endBooking(Booking b, int state) {
        b.state = state;
        if (b.pile.get("stateId").getAsInt() == 1) {
            b.pile.addProperty("stateId", 0);
        }
        backend.log("booking " + b.bookingOrderNo + " ended in state " + state);
    }

    /** How long the order may charge, from its limit: money, time, energy or until full. */
    long capSeconds(Order o) throws IllegalStateException {
        double kw = kw(o.pile);
        double price = pricePerKwh(o);
        double kwh;
        switch (o.opType) {
            case 0:
                kwh = o.limit / price;
                break;
            case 1:
                return (long) o.limit;
            case 3:
                kwh = o.limit;
                break;
            default:
                kwh = backend.seed.get("fullChargeKwh").getAsDouble();
        }
        return (long) Math.ceil(kwh / kw * 3600);
    }

    double pricePerKwh(Order o) {
        try {
            JsonObject s = site(o.siteId);
            return s.get("price").getAsDouble() + s.get("servicePrice").getAsDouble();
        } catch (Backend.Refused e) {
            throw new IllegalStateException(e);
        }
    }

    /** Energy and money of a charge up to the given time: energy * (electricity + service price). */
    void meter(Order o, long until) {
        try {
            JsonObject s = site(o.siteId);
            o.endTime = until;
            o.qty = Backend.round2(kw(o.pile) * Math.max(0, until - o.startTime) / 3600000.0);
            o.chargeMoney = Backend.round2(o.qty * s.get("price").getAsDouble());
            o.serviceMoney = Backend.round2(o.qty * s.get("servicePrice").getAsDouble());
            o.totalMoney = Backend.round2(o.chargeMoney + o.serviceMoney);
        } catch (Backend.Refused e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops a charge: bills it and frees the pile; nothing to pay means paid. */
    void finish(Order o, long at) {
        meter(o, at);
        o.state = o.totalMoney > 0 ? 2 : 3;
        o.pile.addProperty("stateId", 0);
        backend.log("order " + o.orderNo + " stopped: " + o.qty + " kWh, " + o.totalMoney + " yuan");
    }
}

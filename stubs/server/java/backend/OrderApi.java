/* Part of the backend replacement (stubs/server): the charger/ and payment/ endpoints. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.obj;

/**
 * Pile lock and charging, bookings, orders, and payment: Ping++ charge objects for orders,
 * bookings and recharges, marked paid only when the result the app reports says so; balance
 * payment takes the money from the account.
 */
class OrderApi {

    static final int BALANCE = 6;
    static final String[] CHANNELS = {"alipay", "alipay_wap", "alipay_pc_direct", "wx", "wx_pub", "wx_pub_qr",
            "balance", "cash", "bfb", "upacp"};
    /**
     * What the app reads results in: PayType's code (WeChat 0, Alipay 1, cash 3) for each of
     * CHANNELS (the PayChannel codes it pays by); -1, none of them, for the balance and the rest.
     */
    static final int[] PAY_TYPES = {1, 1, 1, 0, 0, 0, -1, 3, -1, -1};
    /** The name of each of CHANNELS that an order's detail shows as its pay type. */
    static final String[] PAY_NAMES = {"支付宝", "支付宝", "支付宝", "微信支付", "微信支付", "微信支付", "余额", "现金",
            "百度钱包", "银联"};

    static void register(final Backend b) {
        final Store st = b.store;

        b.on("charger/api/charge/pile/lock", true, c -> {
            st.expire();
            String code = c.s("code");
            if (code == null || code.trim().isEmpty()) {
                throw new Backend.Refused("请输入充电桩编号");
            }
            Object[] found = st.pileByCode(code.trim());
            JsonObject site = (JsonObject) found[0], pile = (JsonObject) found[1];
            for (Store.Order o : st.orders.values()) {
                if (o.userId.equals(c.user.userId) && o.state == 1) {
                    throw new Backend.Refused("您有正在充电的订单");
                }
                if (o.userId.equals(c.user.userId) && o.state == 2) {
                    throw new Backend.Refused("请先支付未付款的订单");
                }
            }
            if (pile.get("isOnline").getAsInt() != 1 || pile.get("stateId").getAsInt() >= 2) {
                throw new Backend.Refused("该充电桩暂停服务");
            }
            if (!Store.free(pile) && heldBy(st, pile, c.user) == null) {
                throw new Backend.Refused("该充电桩正在使用中");
            }
            for (Store.Order o : st.orders.values()) {
                if (o.userId.equals(c.user.userId) && o.state == 0) {
                    o.state = -1;
                }
            }
            Store.Order o = new Store.Order();
            o.orderNo = b.number("CO");
            o.userId = c.user.userId;
            o.siteId = site.get("siteId").getAsString();
            o.pile = pile;
            st.orders.put(o.orderNo, o);
            JsonObject lock = st.siteJson(site, c.user, null, null);
            lock.addProperty("orderNo", o.orderNo);
            lock.addProperty("pileName", pile.get("pileName").getAsString());
            lock.addProperty("pileInterfaceCode", pile.get("pileInterfaceCode").getAsString());
            lock.addProperty("pileInterface", pile.get("pileInterface").getAsInt());
            lock.addProperty("isCorporateUser", c.user.isCorporateUser);
            lock.addProperty("money", Backend.round2(c.user.money));
            lock.addProperty("corporateMoney", Backend.round2(c.user.corporateMoney));
            return obj("pileLock", lock);
        });
        b.on("charger/api/charge/start", true, c -> {
            st.expire();
            Store.Order o = order(st, c);
            if (o.state != 0) {
                throw new Backend.Refused("该订单已开始充电");
            }
            Integer opType = c.integer("opType");
            int limit = c.i("limitData", 0);
            if (opType == null || opType < 0 || opType > 3 || (opType != 2 && limit <= 0)) {
                throw new Backend.Refused("请选择充电时长");
            }
            if (c.i("isCorporateOrder", 0) == 1 && c.user.isCorporateUser != 1) {
                throw new Backend.Refused("该账户不是企业账户");
            }
            Store.Booking held = heldBy(st, o.pile, c.user);
            if (!Store.free(o.pile) && held == null) {
                throw new Backend.Refused("该充电桩正在使用中");
            }
            for (Store.Booking bk : st.bookings.values()) {
                if (bk.userId.equals(c.user.userId) && bk.state == 0 && bk.siteId.equals(o.siteId)) {
                    st.endBooking(bk, 1);
                }
            }
            o.opType = opType;
            o.limit = limit;
            o.corporate = c.i("isCorporateOrder", 0);
            o.state = 1;
            o.startTime = b.now();
            o.pile.addProperty("stateId", 1);
            b.log("order " + o.orderNo + " charging on " + o.pile.get("pileInterfaceCode").getAsString());
            return obj("order", detail(b, o));
        });
        b.on("charger/api/charge/detail", true, c -> {
            st.expire();
            return obj("order", detail(b, order(st, c)));
        });
        b.on("charger/api/charge/detail/simple", true, c -> {
            st.expire();
            return obj("orderSimple", detail(b, order(st, c)));
        });
        b.on("charger/api/charge/stop", true, c -> {
            st.expire();
            Store.Order o = order(st, c);
            if (o.state == 1) {
                st.finish(o, b.now());
            } else if (o.state == 0) {
                throw new Backend.Refused("该订单尚未开始充电");
            }
            return obj("order", detail(b, o));
        });
        b.on("charger/api/order/chargingorbooking", true, c -> {
            st.expire();
            String orderNo = null;
            for (Store.Order o : st.orders.values()) {
                orderNo = o.userId.equals(c.user.userId) && o.state == 1 ? o.orderNo : orderNo;
            }
            Store.Booking booking = null;
            for (Store.Booking bk : st.bookings.values()) {
                booking = bk.userId.equals(c.user.userId) && bk.state == 0 ? bk : booking;
            }
            return obj("orderNo", orderNo, "bookingOrderNo", booking == null ? null : booking.bookingOrderNo,
                    "leftTime", booking == null ? null : leftTime(b, booking),
                    "discoveryUrl", b.seed.getAsJsonObject("urls").get("discovery").getAsString());
        });
        b.on("charger/api/order/unpaid", true, c -> {
            st.expire();
            String orderNo = null;
            for (Store.Order o : st.orders.values()) {
                orderNo = orderNo == null && o.userId.equals(c.user.userId) && o.state == 2 ? o.orderNo : orderNo;
            }
            return obj("orderNo", orderNo);
        });
        b.on("charger/api/order/list", true, c -> {
            st.expire();
            List<JsonObject> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.userId.equals(c.user.userId) && o.state > 0) {
                    list.add(obj("orderNo", o.orderNo, "siteName", st.site(o.siteId).get("siteName").getAsString(),
                            "qty", o.qty, "money", o.totalMoney, "startTime", o.startTime, "orderState", o.state,
                            "isCorporateOrder", o.corporate));
                }
            }
            Collections.reverse(list);
            return obj("orders", Backend.page(c, list));
        });
        b.on("charger/api/order/detail", true, c -> {
            st.expire();
            return obj("order", detail(b, order(st, c)));
        });
        b.on("charger/api/pile/subscribe", true, c -> {
            st.expire();
            JsonObject site = st.site(c.need("siteId", "充电站"));
            if (site.get("isBooking").getAsInt() != 1) {
                throw new Backend.Refused("该充电站不支持预约");
            }
            for (Store.Booking bk : st.bookings.values()) {
                if (bk.userId.equals(c.user.userId) && (bk.state == 0 || bk.state == 2)) {
                    throw new Backend.Refused("您已有一个预约");
                }
            }
            long keepTime = c.i("keepTime", 0);
            int pattern = c.i("pilePattern", -1);
            if (keepTime < 1800 || keepTime > 7200 || (pattern != 0 && pattern != 1)) {
                throw new Backend.Refused("请选择充电桩类型，预约时长为30到120分钟");
            }
            JsonObject pile = null;
            for (JsonObject p : Store.piles(site)) {
                pile = pile == null && Store.free(p) && p.get("pilePattern").getAsInt() == pattern ? p : pile;
            }
            if (pile == null) {
                throw new Backend.Refused("该类型暂无空闲充电桩");
            }
            Store.Booking bk = new Store.Booking();
            bk.bookingOrderNo = b.number("BO");
            bk.userId = c.user.userId;
            bk.siteId = site.get("siteId").getAsString();
            bk.pile = pile;
            bk.pilePattern = pattern;
            bk.keepTime = keepTime;
            bk.bookingTime = b.now();
            bk.payDeadline = bk.bookingTime + Store.BOOKING_PAY_SECONDS * 1000;
            bk.bookingPrice = site.get(pattern == 0 ? "quickBookingPrice" : "bookingPrice").getAsDouble();
            bk.bookingMoney = Backend.round2(bk.bookingPrice * keepTime / 3600.0);
            bk.state = 2;
            pile.addProperty("stateId", 1);
            st.bookings.put(bk.bookingOrderNo, bk);
            b.log("booking " + bk.bookingOrderNo + " holds " + pile.get("pileInterfaceCode").getAsString());
            return obj("pileSubscribe", bookingDetail(b, bk));
        });
        b.on("charger/api/pile/unsubscribe", true, c -> {
            st.expire();
            Store.Booking bk = booking(st, c, c.s("bookingOrderNo"));
            if (bk.state != 0 && bk.state != 2) {
                throw new Backend.Refused("该预约已结束");
            }
            st.endBooking(bk, -2);
            return null;
        });
        b.on("charger/api/booking/list", true, c -> {
            st.expire();
            List<JsonObject> list = new ArrayList<>();
            for (Store.Booking bk : st.bookings.values()) {
                if (bk.userId.equals(c.user.userId)) {
                    list.add(obj("bookingOrderNo", bk.bookingOrderNo, "siteName", st.site(bk.siteId).get("siteName").getAsString(),
                            "bookingTime", bk.bookingTime, "keepTime", bk.keepTime, "bookingMoney", bk.bookingMoney,
                            "bookingOrderState", bk.state, "pilePattern", bk.pilePattern, "bookingOrderPayState", bk.payState));
                }
            }
            Collections.reverse(list);
            return obj("bookingOrders", Backend.page(c, list));
        });
        b.on("charger/api/booking/detail", true, c -> {
            st.expire();
            return obj("bookingDetail", bookingDetail(b, booking(st, c, c.s("bookingOrderNo"))));
        });

        b.on("payment/api/app/pay", true, c -> {
            st.expire();
            if (st.bookings.containsKey(c.s("orderNo"))) {
                return payBooking(b, c);
            }
            Store.Order o = order(st, c);
            if (o.state != 2) {
                throw new Backend.Refused("该订单不是待支付状态");
            }
            Store.Payment p = new Store.Payment();
            p.orderNo = o.orderNo;
            p.kind = "order";
            p.amount = o.totalMoney;
            p.couponId = c.s("couponId");
            if (p.couponId != null && !p.couponId.isEmpty()) {
                JsonObject coupon = coupon(b, c.user, p.couponId);
                if (coupon.get("needMoney").getAsDouble() > o.totalMoney) {
                    throw new Backend.Refused("订单金额未满足该优惠券的使用条件");
                }
                p.amount = Backend.round2(Math.max(0, o.totalMoney - coupon.get("couponMoney").getAsDouble()));
            }
            return pay(b, c, p);
        });
        b.on("payment/api/app/booking/pay", true, c -> {
            st.expire();
            return payBooking(b, c);
        });
        b.on("payment/api/app/recharge/pay", true, c -> {
            double amount = Backend.round2(c.d("amount", 0));
            int channel = c.i("channel", -1);
            if (amount <= 0) {
                throw new Backend.Refused("请输入大于0的金额");
            }
            if (channel == BALANCE || channel < 0) {
                throw new Backend.Refused("请选择支付宝或微信支付");
            }
            Store.Recharge r = new Store.Recharge();
            r.orderNo = b.number("RC");
            r.userId = c.user.userId;
            r.money = amount;
            r.addition = UserApi.addition(UserApi.policy(b), amount);
            r.payChannel = channel;
            r.createDtme = b.now();
            st.recharges.put(r.orderNo, r);
            Store.Payment p = new Store.Payment();
            p.orderNo = r.orderNo;
            p.kind = "recharge";
            p.amount = amount;
            return pay(b, c, p);
        });
        b.on("payment/api/app/pay/result", true, c -> {
            String orderNo = c.s("orderNo");
            Store.Payment p = orderNo == null ? null : st.payments.get(orderNo);
            boolean paid = c.i("payStatus", 0) == 1;
            if (p == null && paid) {
                throw new Backend.Refused("该订单没有待支付的款项");
            }
            if (p != null && paid) {
                st.payments.remove(orderNo);
                apply(b, c.user, p);
            } else {
                b.log("payment for " + orderNo + " reported unpaid");
            }
            return null;
        });
        b.on("payment/api/app/recharge/list", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Recharge r : st.recharges.values()) {
                if (r.userId.equals(c.user.userId)) {
                    list.add(obj("orderNo", r.orderNo, "money", r.money, "stateId", r.stateId,
                            "payChannel", PAY_TYPES[r.payChannel], "createDtme", r.createDtme));
                }
            }
            Collections.reverse(list);
            return obj("rechargeList", Backend.page(c, list));
        });
    }

    /** Pays a booking's fee; its number comes as the order number. */
    static JsonObject payBooking(Backend b, Call c) throws Backend.Refused {
        Store.Booking bk = booking(b.store, c, c.s("orderNo"));
        if (bk.state != 2) {
            throw new Backend.Refused("该预约不是待支付状态");
        }
        Store.Payment p = new Store.Payment();
        p.orderNo = bk.bookingOrderNo;
        p.kind = "booking";
        p.amount = bk.bookingMoney;
        return pay(b, c, p);
    }

    /**
     * Pays from the balance at once, or hands out a Ping++ charge object and waits for the result
     * the app reports (payment/api/app/pay/result).
     */
    static JsonObject pay(Backend b, Call c, Store.Payment p) throws Backend.Refused {
        p.channel = c.i("channel", -1);
        if (p.channel < 0 || p.channel >= CHANNELS.length) {
            throw new Backend.Refused("请选择支付方式");
        }
        if (p.channel == BALANCE) {
            if (c.user.money < p.amount) {
                throw new Backend.Refused("余额不足");
            }
            c.user.money = Backend.round2(c.user.money - p.amount);
            apply(b, c.user, p);
            return obj("orderNo", p.orderNo, "charge", null);
        }
        b.store.payments.put(p.orderNo, p);
        // The charge's credential is an empty object and livemode is false, whereas a real Ping++
        // charge carries the channel's payment parameters in credential for the client SDK to open
        // the payment; so this charge cannot drive a real payment, and the order is settled only
        // by what the app later reports to payment/api/app/pay/result.
        JsonObject charge = obj("id", "ch_" + b.number(""), "object", "charge", "livemode", false, "paid", false,
                "channel", CHANNELS[p.channel], "order_no", p.orderNo, "amount", Math.round(p.amount * 100),
                "currency", "cny", "subject", p.kind, "body", p.kind + " " + p.orderNo,
                "created", b.now() / 1000, "credential", new JsonObject());
        b.log("charge for " + p.kind + " " + p.orderNo + ": " + p.amount + " yuan by " + CHANNELS[p.channel]);
        return obj("orderNo", p.orderNo, "charge", charge);
    }

    /** Marks what a payment was for as paid. */
    static void apply(Backend b, Store.User u, Store.Payment p) throws Backend.Refused {
        Store st = b.store;
        if (p.kind.equals("order")) {
            Store.Order o = st.orders.get(p.orderNo);
            o.state = 3;
            o.payment = p.channel;
            o.payMoney = p.amount;
            o.couponMoney = Backend.round2(o.totalMoney - p.amount);
            if (p.couponId != null && !p.couponId.isEmpty()) {
                coupon(b, u, p.couponId).addProperty("stateId", 1);
            }
        } else if (p.kind.equals("booking")) {
            Store.Booking bk = st.bookings.get(p.orderNo);
            bk.state = 0;
            bk.payState = 1;
            bk.payType = PAY_TYPES[p.channel];
            bk.startTime = b.now();
        } else {
            Store.Recharge r = st.recharges.get(p.orderNo);
            r.stateId = 2;
            u.money = Backend.round2(u.money + r.money + r.addition);
        }
        b.log(p.kind + " " + p.orderNo + " paid: " + p.amount + " yuan by " + CHANNELS[p.channel]);
    }

    static JsonObject coupon(Backend b, Store.User u, String couponId) throws Backend.Refused {
        for (JsonObject coupon : u.coupons) {
            if (coupon.get("couponId").getAsString().equals(couponId)) {
                if (!b.store.couponUsable(coupon, b.now())) {
                    throw new Backend.Refused("该优惠券当前不可用");
                }
                return coupon;
            }
        }
        throw new Backend.Refused("优惠券不存在");
    }

    static Store.Order order(Store st, Call c) throws Backend.Refused {
        Store.Order o = st.orders.get(c.s("orderNo"));
        if (o == null || !o.userId.equals(c.user.userId)) {
            throw new Backend.Refused("订单不存在");
        }
        return o;
    }

    static Store.Booking booking(Store st, Call c, String no) throws Backend.Refused {
        Store.Booking bk = no == null ? null : st.bookings.get(no);
        if (bk == null || !bk.userId.equals(c.user.userId)) {
            throw new Backend.Refused("预约不存在");
        }
        return bk;
    }

    /** The user's running booking holding this pile, or null. */
    static Store.Booking heldBy(Store st, JsonObject pile, Store.User u) {
        for (Store.Booking bk : st.bookings.values()) {
            if (bk.pile == pile && bk.state == 0 && bk.userId.equals(u.userId)) {
                return bk;
            }
        }
        return null;
    }

    static long leftTime(Backend b, Store.Booking bk) {
        long end = bk.state == 2 ? bk.payDeadline : bk.state == 0 ? bk.startTime + bk.keepTime * 1000 : b.now();
        return Math.max(0, (end - b.now()) / 1000);
    }

    /** The app's OrderDetail. */
    static JsonObject detail(Backend b, Store.Order o) throws Backend.Refused {
        JsonObject site = b.store.site(o.siteId);
        Store.User u = b.store.users.get(o.userId);
        boolean charging = o.state == 1;
        double watts = charging ? Store.kw(o.pile) * 1000 : 0;
        double volts = charging ? (o.pile.get("currentType").getAsInt() == 1 ? 500 : 220) : 0;
        return obj("orderNo", o.orderNo, "stateId", o.state, "qty", o.qty,
                "chargeTime", o.startTime == 0 ? 0 : Math.max(0, (o.endTime - o.startTime) / 1000),
                "totalMoney", o.totalMoney, "couponMoney", o.couponMoney, "chargeMoney", o.chargeMoney,
                "serviceMoney", o.serviceMoney, "current", charging ? Backend.round2(watts / volts) : 0, "voltage", volts,
                "power", watts, "money", Backend.round2(o.corporate == 1 ? u.corporateMoney : u.money),
                "payMoney", o.payMoney, "siteName", site.get("siteName").getAsString(), "siteId", o.siteId,
                "startTime", o.startTime, "endTime", o.endTime, "payment", o.payment < 0 ? -1 : PAY_TYPES[o.payment],
                "paymentStr", o.payment < 0 ? "" : PAY_NAMES[o.payment], "currentType", o.pile.get("currentType").getAsInt(),
                "remark", null, "hasComment", o.commented ? 1 : 0, "isCorporateOrder", o.corporate);
    }

    /** The app's ReserveDetail. */
    static JsonObject bookingDetail(Backend b, Store.Booking bk) throws Backend.Refused {
        JsonObject site = b.store.site(bk.siteId);
        JsonObject p = bk.pile;
        double lat = Store.lat(site), lng = Store.lng(site);
        return obj("bookingOrderNo", bk.bookingOrderNo, "siteId", bk.siteId, "siteName", site.get("siteName").getAsString(),
                "sn", p.get("sn").getAsString(), "pileName", p.get("pileName").getAsString(),
                "pileInterfaceCode", p.get("pileInterfaceCode").getAsString(),
                "pileInterfaceName", p.get("pileInterfaceName").getAsString(), "currentType", p.get("currentType").getAsInt(),
                "pilePattern", bk.pilePattern, "pileInterface", p.get("pileInterface").getAsInt(),
                "power", p.get("power").getAsString(), "voltageUpperLimits", p.get("voltageUpperLimits").getAsString(),
                "voltageLowerLimits", p.get("voltageLowerLimits").getAsString(), "keepTime", bk.keepTime,
                "bookingPrice", bk.bookingPrice, "bookingMoney", bk.bookingMoney, "leftTime", leftTime(b, bk),
                "gdLatitude", lat, "gdLongitude", lng, "baiduLatitude", lat, "baiduLongitude", lng,
                "txLatitude", lat, "txLongitude", lng, "bookingOrderState", bk.state,
                "bookingOrderPayState", bk.payState, "payType", bk.payType,
                "money", Backend.round2(b.store.users.get(bk.userId).money), "bookingTime", bk.bookingTime);
    }
}

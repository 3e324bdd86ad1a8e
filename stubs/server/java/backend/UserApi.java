/* Part of the backend replacement (stubs/server): the account endpoints under ucenter/. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * Codes, login, register, passwords, profile, account, check-in, share, coupons, the recharge page
 * and favourites.
 */
class UserApi {

    static final String PWD_RULE = "^[a-zA-Z0-9]{6,18}$";

    static void register(final Backend b) {
        final Store st = b.store;

        b.on("ucenter/api/user/validate/get", false, c -> {
            String mobile = mobile(c, "mobile");
            int type = c.i("validateCodeType", 0);
            Store.User u = st.userByMobile(mobile);
            if (type == 2 && u != null) {
                throw new Backend.Refused("该手机号已注册");
            }
            if (type == 3 && u == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            if (type == 5 && u != null) {
                throw new Backend.Refused("该手机号已绑定其他账户");
            }
            st.sendCode(mobile, type);
            return null;
        });
        b.on("ucenter/api/user/validate", false, c -> {
            st.checkCode(c.s("mobile"), c.s("validateCode"));
            return null;
        });
        b.on("ucenter/api/user/login", false, c -> {
            String mobile = mobile(c, "mobile");
            st.checkCode(mobile, c.s("validateCode"));
            st.codes.remove(mobile);
            Store.User u = st.userByMobile(mobile);
            return userInfo(b, u == null ? st.newUser(mobile) : u);
        });
        b.on("ucenter/api/user/register/login", false, c -> {
            String mobile = mobile(c, "mobile");
            if (st.userByMobile(mobile) != null) {
                throw new Backend.Refused("该手机号已注册");
            }
            st.checkCode(mobile, c.s("validateCode"));
            String pwd = password(c);
            st.codes.remove(mobile);
            Store.User u = st.newUser(mobile);
            u.pwd = pwd;
            return userInfo(b, u);
        });
        b.on("ucenter/api/user/pwd/login", false, c -> {
            Store.User u = st.userByMobile(mobile(c, "mobile"));
            if (u == null || u.pwd == null || !u.pwd.equals(c.s("pwd"))) {
                throw new Backend.Refused("手机号或密码错误");
            }
            return userInfo(b, u);
        });
        b.on("ucenter/api/user/pwd/forget", false, c -> {
            String mobile = mobile(c, "mobile");
            Store.User u = st.userByMobile(mobile);
            if (u == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            st.checkCode(mobile, c.s("validateCode"));
            u.pwd = password(c);
            st.codes.remove(mobile);
            return userInfo(b, u);
        });
        b.on("ucenter/api/user/logout", true, c -> {
            st.tokens.remove(c.user.token);
            c.user.token = null;
            return null;
        });
        b.on("ucenter/api/user/nickname/modify", true, c -> {
            c.user.nickName = c.need("nickName", "昵称");
            return null;
        });
        b.on("ucenter/api/user/avatar/modify", true, c -> {
            String image = c.need("imageData", "图片");
            try {
                c.user.avatarBytes = Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                throw new Backend.Refused("图片格式不正确");
            }
            c.user.avatar = b.baseUrl() + "files/avatar/" + c.user.userId + "." + b.number("v") + "." + c.s("imageType");
            return null;
        });
        b.on("ucenter/api/user/pwd/modify", true, c -> {
            Store.User u = c.user;
            String pwd = password(c);
            if (c.i("pwdType", 0) == 0) {
                if (u.pwd == null || !u.pwd.equals(c.s("originPwd"))) {
                    throw new Backend.Refused("原密码错误");
                }
                if (!pwd.equals(c.s("confirmPwd"))) {
                    throw new Backend.Refused("两次输入的新密码不一致");
                }
            } else if (u.pwd != null) {
                throw new Backend.Refused("您已设置过密码");
            }
            u.pwd = pwd;
            return null;
        });
        b.on("ucenter/api/user/mobile/modify", true, c -> {
            Store.User u = c.user;
            if (!u.mobile.equals(c.s("originMobile"))) {
                throw new Backend.Refused("当前手机号不正确");
            }
            String mobile = mobile(c, "mobile");
            if (st.userByMobile(mobile) != null) {
                throw new Backend.Refused("该手机号已绑定其他账户");
            }
            st.checkCode(u.mobile, c.s("originValidateCode"));
            st.checkCode(mobile, c.s("validateCode"));
            st.codes.remove(u.mobile);
            st.codes.remove(mobile);
            u.mobile = mobile;
            return null;
        });
        b.on("ucenter/api/account/mine", true, c -> account(b, c.user));
        b.on("ucenter/api/user/info", true, c -> obj("userId", c.user.userId, "nickName", c.user.nickName,
                "avatar", c.user.avatar, "mobile", c.user.mobile, "hasOldPwd", c.user.pwd == null ? 0 : 1,
                "isChecked", checked(b, c.user) ? 1 : 0));
        b.on("ucenter/api/user/checkin", true, c -> {
            if (checked(b, c.user)) {
                throw new Backend.Refused("今天已经签到过了");
            }
            c.user.checkedDay = day(b);
            c.user.point++;
            return null;
        });
        b.on("ucenter/api/share", true, c -> {
            JsonObject share = b.seed.getAsJsonObject("share");
            String siteId = c.s("siteId");
            if (c.i("shareType", 1) == 2 && siteId != null) {
                JsonObject site = st.site(siteId);
                return obj("share", obj("title", site.get("siteName").getAsString(),
                        "url", b.baseUrl() + "pages/site?siteId=" + siteId, "icon", share.get("icon").getAsString()));
            }
            return obj("share", share);
        });
        b.on("ucenter/api/coupons/list", true, c -> {
            int type = c.i("isOutOfDate", 0);
            long now = b.now();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : c.user.coupons) {
                boolean expired = st.couponExpired(coupon, now);
                if (type == 1 ? expired : type == 2 ? st.couponUsable(coupon, now) : !expired && coupon.get("stateId").getAsInt() == 0) {
                    list.add(coupon);
                }
            }
            return obj("coupons", Backend.page(c, list));
        });
        b.on("ucenter/api/recharge/agreement", true, c -> obj("agreement", policy(b).get("agreement").getAsString()));
        b.on("ucenter/api/recharge/page", true, c -> {
            JsonObject policy = policy(b);
            JsonArray buttons = new JsonArray();
            for (JsonElement e : policy.getAsJsonArray("buttons")) {
                double money = e.getAsDouble();
                double addition = addition(policy, money);
                buttons.add(obj("rechargeMoney", money, "additionMoney", addition,
                        "discountDesc", addition > 0 ? "+" + addition : null));
            }
            return obj("buttons", buttons, "discountInfo", policy.get("discountInfo").getAsString(),
                    "balanceMoney", c.user.money, "policyId", policy.get("policyId").getAsString());
        });
        b.on("ucenter/api/recharge/addition/money", true, c ->
                obj("additonMoney", addition(policy(b), c.d("amount", 0))));
        b.on("ucenter/api/site/store/save", true, c -> {
            String siteId = st.site(c.need("siteId", "充电站")).get("siteId").getAsString();
            if (c.i("opType", 1) == 1) {
                c.user.stores.put(siteId, b.now());
            } else {
                c.user.stores.remove(siteId);
            }
            return null;
        });
        b.on("ucenter/api/site/store/list", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String siteId : c.user.stores.keySet()) {
                list.add(st.siteJson(st.site(siteId), c.user, c.dbl("latitude"), c.dbl("longitude")));
            }
            Collections.reverse(list);
            return obj("sites", Backend.page(c, list));
        });
        b.on("ucenter/api/site/batch/store/cancel", true, c -> {
            JsonElement ids = c.data.get("siteIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new Backend.Refused("请选择要删除的充电站");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                c.user.stores.remove(id.getAsString());
            }
            return null;
        });
    }

    /** The phone number in the named member: 11 digits starting with 1, or refused. */
    static String mobile(Call c, String name) throws Backend.Refused {
        String mobile = c.s(name);
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Backend.Refused("手机号格式不正确");
        }
        return mobile;
    }

    static String password(Call c) throws Backend.Refused {
        String pwd = c.s("pwd");
        if (pwd == null || !pwd.matches(PWD_RULE)) {
            throw new Backend.Refused("密码须为6到18位字母或数字");
        }
        return pwd;
    }

    static String day(Backend b) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(b.now()));
    }

    static boolean checked(Backend b, Store.User u) {
        return day(b).equals(u.checkedDay);
    }

    static JsonObject account(Backend b, Store.User u) {
        int couponQty = 0;
        for (JsonObject coupon : u.coupons) {
            couponQty += b.store.couponUsable(coupon, b.now()) ? 1 : 0;
        }
        return obj("money", Backend.round2(u.money), "corporateMoney", Backend.round2(u.corporateMoney),
                "couponQty", couponQty, "point", u.point, "isCorporateUser", u.isCorporateUser);
    }

    /** The app's UserInfo on logging in: profile, account and a new token. */
    static JsonObject userInfo(Backend b, Store.User u) {
        JsonObject o = account(b, u);
        o.addProperty("userId", u.userId);
        o.addProperty("accessToken", b.store.login(u));
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatar", u.avatar);
        o.addProperty("isChecked", checked(b, u) ? 1 : 0);
        o.addProperty("hasOldPwd", u.pwd == null ? 0 : 1);
        o.addProperty("helperUrl", b.seed.getAsJsonObject("urls").get("help").getAsString());
        return o;
    }

    static JsonObject policy(Backend b) {
        return b.seed.getAsJsonObject("recharge");
    }

    /** The bonus for a recharge: that of the highest tier the amount reaches. */
    static double addition(JsonObject policy, double amount) {
        double bonus = 0;
        for (Map.Entry<String, JsonElement> tier : policy.getAsJsonObject("additions").entrySet()) {
            if (amount >= Double.parseDouble(tier.getKey())) {
                bonus = Math.max(bonus, tier.getValue().getAsDouble());
            }
        }
        return bonus;
    }
}

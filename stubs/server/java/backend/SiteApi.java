/* Part of the backend replacement (stubs/server): the site endpoints under md/. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * Sites by distance and filters, areas, sites along a route, simple and detailed site, piles, prices,
 * comments and their tags, likes, corrections, and the discovery, help and update links.
 */
class SiteApi {

    /** Below this map zoom the site list comes back as one cluster per area. */
    static final float CLUSTER_ZOOM = 11;
    /** The least radius of a map query, in metres, whatever part of the map the app measures. */
    static final double MIN_MAP_RADIUS = 5000;
    /** How far from a route a site may be, in metres. */
    static final double ROUTE_RANGE = 3000;

    static void register(final Backend b) {
        final Store st = b.store;
        final JsonObject urls = b.seed.getAsJsonObject("urls");

        b.on("md/api/discovery/index", false, c -> obj("url", urls.get("discovery").getAsString()));
        b.on("md/api/qna/index", false, c -> obj("url", urls.get("help").getAsString()));
        b.on("md/api/app/update", false, c -> {
            JsonObject update = b.seed.getAsJsonObject("update").deepCopy();
            update.addProperty("needUpdate", newer(update.get("versionName").getAsString(), c.s("versionName")));
            return update;
        });
        b.on("md/api/site/location/nearby", false, c -> {
            List<JsonObject> areas = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("areas")) {
                areas.add(e.getAsJsonObject());
            }
            final double lat = c.d("latitude", 0), lng = c.d("longitude", 0);
            areas.sort(Comparator.comparingDouble(a -> Backend.distance(lat, lng,
                    a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble())));
            return obj("areas", areas);
        });
        b.on("md/api/site/list", false, c -> {
            Double lat = c.dbl("latitude"), lng = c.dbl("longitude");
            double radius = Math.max(c.d("radius", 0), MIN_MAP_RADIUS);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : st.sites) {
                if ((lat == null || lng == null || Backend.distance(lat, lng, Store.lat(s), Store.lng(s)) <= radius)
                        && hasPile(s, "currentType", c.i("currentType", -1))
                        && hasPile(s, "pilePattern", c.i("pilePattern", -1))
                        && (c.i("isBooking", -1) != 1 || s.get("isBooking").getAsInt() == 1)) {
                    list.add(st.siteJson(s, c.user, lat, lng));
                }
            }
            return obj("sites", c.d("aggregationLevel", 20) < CLUSTER_ZOOM ? clusters(list) : list);
        });
        b.on("md/api/site/nearby/list", false, c -> {
            Double lat = c.dbl("latitude"), lng = c.dbl("longitude");
            Integer areaId = c.integer("areaId");
            String name = c.s("siteName");
            double radius = c.d("radius", 0) > 0 ? c.d("radius", 0) : 20000;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : st.sites) {
                JsonObject o = st.siteJson(s, c.user, lat, lng);
                boolean near = areaId != null && areaId > 0 ? s.get("areaId").getAsInt() == areaId
                        : !o.has("distance") || o.get("distance").getAsDouble() * 1000 <= radius;
                if (near && (name == null || name.isEmpty() || s.get("siteName").getAsString().contains(name)
                        || s.get("address").getAsString().contains(name))
                        && (c.i("isAvaliableOnly", 0) != 1 || o.get("dcAvaQty").getAsInt() + o.get("ccAvaQty").getAsInt() > 0)
                        && (c.i("is24hourService", 0) != 1 || s.get("is24hourService").getAsInt() == 1)
                        && hasPile(s, "pilePattern", c.i("pilePattern", -1))
                        && (c.i("siteProperties", -1) == -1 || s.get("siteProperties").getAsInt() == c.i("siteProperties", -1))) {
                    list.add(o);
                }
            }
            sort(list, c.i("sortType", 1));
            return obj("sites", Backend.page(c, list));
        });
        b.on("md/api/site/route/range/list", false, c -> {
            double lat = c.d("originLatitude", 0), lng = c.d("originLongitude", 0);
            double[] from = {lat, lng}, to = {c.d("destLatitude", lat), c.d("destLongitude", lng)};
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : st.sites) {
                if (nearRoute(from, to, Store.lat(s), Store.lng(s))) {
                    list.add(st.siteJson(s, c.user, lat, lng));
                }
            }
            return obj("sites", list);
        });
        b.on("md/api/site/simple", false, c -> obj("site",
                st.siteJson(st.site(c.need("siteId", "充电站")), c.user, c.dbl("latitude"), c.dbl("longitude"))));
        b.on("md/api/site/detail", false, c -> obj("site",
                st.siteJson(st.site(c.need("siteId", "充电站")), c.user, c.dbl("latitude"), c.dbl("longitude"))));
        b.on("md/api/site/subscribe/index", true, c -> {
            JsonObject s = st.site(c.need("siteId", "充电站"));
            JsonObject o = st.siteJson(s, c.user, null, null);
            o.addProperty("quickTotalQty", Store.count(s, "pilePattern", 0, false));
            o.addProperty("quickAvaQty", Store.count(s, "pilePattern", 0, true));
            o.addProperty("totalQty", Store.count(s, "pilePattern", 1, false));
            o.addProperty("avaQty", Store.count(s, "pilePattern", 1, true));
            return obj("siteSubscribe", o);
        });
        b.on("md/api/interface/list", false, c -> {
            st.expire();
            return obj("interfaces", Backend.page(c, Store.piles(st.site(c.need("siteId", "充电站")))));
        });
        b.on("md/api/site/price/template/detail", false, c -> {
            JsonArray prices = new JsonArray();
            for (JsonElement e : Store.array(st.site(c.need("siteId", "充电站")), "prices")) {
                JsonObject p = e.getAsJsonObject();
                prices.add(obj("title", p.get("title").getAsString(), "priceDetail", p.get("priceDetail").toString()));
            }
            return obj("prices", prices);
        });
        b.on("md/api/site/comment/list", false, c -> {
            String siteId = c.need("siteId", "充电站");
            Integer tagId = c.integer("tagId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject comment : st.comments) {
                if (comment.get("siteId").getAsString().equals(siteId)
                        && (tagId == null || tagId <= 0 || Store.array(comment, "tagIds").contains(new com.google.gson.JsonPrimitive(tagId)))
                        && (c.integer("rate") == null || comment.get("rate").getAsInt() == c.integer("rate"))) {
                    JsonObject o = comment.deepCopy();
                    o.addProperty("isLike", c.user != null && c.user.likes.contains(o.get("commentId").getAsString()) ? 1 : 0);
                    list.add(0, o);
                }
            }
            return obj("comments", Backend.page(c, list));
        });
        b.on("md/api/site/comment/tag/list", false, c -> {
            String siteId = c.need("siteId", "充电站");
            JsonArray tags = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("commentTags")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                int n = 0;
                for (JsonObject comment : st.comments) {
                    n += comment.get("siteId").getAsString().equals(siteId) && Store.array(comment, "tagIds").contains(tag.get("tagId")) ? 1 : 0;
                }
                tag.addProperty("tagSelectCount", n);
                if (n > 0) {
                    tags.add(tag);
                }
            }
            return obj("tags", tags);
        });
        b.on("md/api/site/comment/tag/get", true, c -> {
            int stars = c.i("tagType", 5);
            int limit = c.i("limitData", 6) > 0 ? c.i("limitData", 6) : 6;
            JsonArray tags = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("commentTags")) {
                if (tags.size() < limit && e.getAsJsonObject().get("isGoodTag").getAsInt() == (stars >= 4 ? 1 : 0)) {
                    tags.add(e);
                }
            }
            return obj("tags", tags);
        });
        b.on("md/api/site/comment/create", true, c -> {
            int rate = c.i("rate", 0);
            if (rate < 1 || rate > 5) {
                throw new Backend.Refused("请选择1到5星评分");
            }
            String orderNo = c.s("orderNo");
            Store.Order order = orderNo == null ? null : st.orders.get(orderNo);
            if (order == null || !order.userId.equals(c.user.userId) || order.state != 3) {
                throw new Backend.Refused("只能评价您已支付的订单");
            }
            if (order.commented) {
                throw new Backend.Refused("该订单已评价");
            }
            order.commented = true;
            JsonArray tagIds = new JsonArray();
            if (c.i("tagId", 0) > 0) {
                tagIds.add(c.i("tagId", 0));
            }
            st.comments.add(obj("commentId", Long.parseLong(b.number("")), "siteId", order.siteId, "nickName", c.user.nickName,
                    "avatar", c.user.avatar, "commentDtme", b.now(), "content", c.s("content"), "rate", rate,
                    "replyContent", null, "likeCount", 0, "tagIds", tagIds));
            return null;
        });
        b.on("md/api/site/correction", false, c -> {
            JsonObject s = st.site(c.need("siteId", "充电站"));
            if (c.integer("correctionType") == null) {
                throw new Backend.Refused("请选择纠错类型");
            }
            b.log("correction for " + s.get("siteId").getAsString() + " by " + (c.user == null ? "a guest" : c.user.userId)
                    + ": type " + c.integer("correctionType") + ", " + c.s("comment"));
            return null;
        });
        b.on("md/api/site/comment/like", true, c -> like(st, c, true));
        b.on("md/api/site/comment/like/cancel", true, c -> like(st, c, false));
    }

    static Object like(Store st, Call c, boolean like) throws Backend.Refused {
        String id = c.need("commentId", "评论");
        for (JsonObject comment : st.comments) {
            if (comment.get("commentId").getAsString().equals(id)) {
                if (like == c.user.likes.contains(id)) {
                    throw new Backend.Refused(like ? "您已经点过赞了" : "您还没有点赞");
                }
                if (like) {
                    c.user.likes.add(id);
                } else {
                    c.user.likes.remove(id);
                }
                comment.addProperty("likeCount", comment.get("likeCount").getAsInt() + (like ? 1 : -1));
                return null;
            }
        }
        throw new Backend.Refused("评论不存在");
    }

    /** True when the filter is off (-1) or some pile of the site has that value. */
    static boolean hasPile(JsonObject site, String field, int value) {
        return value == -1 || Store.count(site, field, value, false) > 0;
    }

    /** One marker per area, at the mean position of its sites, counting them. */
    static List<JsonObject> clusters(List<JsonObject> sites) {
        Map<Integer, List<JsonObject>> byArea = new LinkedHashMap<>();
        for (JsonObject s : sites) {
            byArea.computeIfAbsent(s.get("areaId").getAsInt(), k -> new ArrayList<>()).add(s);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : byArea.entrySet()) {
            double lat = 0, lng = 0;
            for (JsonObject s : e.getValue()) {
                lat += Store.lat(s) / e.getValue().size();
                lng += Store.lng(s) / e.getValue().size();
            }
            list.add(obj("siteId", "area-" + e.getKey(), "gdLatitude", lat, "gdLongitude", lng,
                    "latitude", lat, "longitude", lng, "aggregateQty", e.getValue().size()));
        }
        return list;
    }

    static void sort(List<JsonObject> list, int sortType) {
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(o -> o.has("distance") ? o.get("distance").getAsDouble() : 0);
        if (sortType == 3) {
            list.sort(Comparator.comparingLong((JsonObject o) -> Math.round(o.get("price").getAsDouble() * 100) + Math.round(o.get("servicePrice").getAsDouble() * 100)).thenComparing(byDistance));
        } else if (sortType == 4) {
            list.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("siteRate").getAsDouble()).thenComparing(byDistance));
        } else {
            list.sort(byDistance);
        }
    }

    /** Whether a point lies within ROUTE_RANGE of the segment a-b (flat projection around it). */
    static boolean nearRoute(double[] a, double[] b, double lat, double lng) {
        double kx = Math.cos(Math.toRadians(lat)) * 111320, ky = 110540;
        double ax = (a[1] - lng) * kx, ay = (a[0] - lat) * ky, bx = (b[1] - lng) * kx, by = (b[0] - lat) * ky;
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
        return Math.hypot(ax + t * dx, ay + t * dy) <= ROUTE_RANGE;
    }

    /** Whether version a is newer than b, comparing dotted numbers. */
    static boolean newer(String a, String b) {
        if (b == null) {
            return true;
        }
        String[] x = a.split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}

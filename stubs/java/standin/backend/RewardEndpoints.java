// Stand-in backend: coupons, ride tickets, mileage, goods exchange, task status, games, invites and shares.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Per-member records: "coupons" (a new member gets the welcome coupons on first look), "rideTickets",
 * "mileageLog", "exchanges", "games", "shares"; mileage totals are the member's currMileage,
 * totalMileage and usedMileage. A member's "referrer" holds the mobile of who invited them.
 */
class RewardEndpoints implements StandinServer.Endpoints {
    static final String TIME = "yyyyMMddHHmmss";

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        final List<JsonObject> goods = new ArrayList<>();
        goods.add(gift(1, "5元充值券", 1, "充值券", 500, 500, 100, 2));
        goods.add(gift(2, "2元乘车券", 2, "乘车券", 200, 200, 100, 5));
        goods.add(gift(3, "定制交通卡卡套", 3, "实物", 800, 1500, 20, 1));
        final int[] seq = state.couponSeq;

        server.on("/kstore/coupon/queryTicketList", call -> {
            JsonObject member = call.member();
            List<String> types = new ArrayList<>();
            if (!call.str("couponTypes").isEmpty()) {
                types.addAll(Arrays.asList(call.str("couponTypes").split(",")));
            }
            if (!call.str("couponType").isEmpty()) {
                types.add(call.str("couponType"));
            }
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : coupons(member, seq)) {
                    JsonObject c = e.getAsJsonObject();
                    if ((types.isEmpty() || types.contains(text(c, "couponType")))
                            && (call.str("couponUseType").isEmpty() || call.str("couponUseType").equals(text(c, "useType")))
                            && (call.str("activityType").isEmpty() || call.str("activityType").equals(text(c, "activityType")))
                            && "0".equals(text(c, "useStatus"))) {
                        rows.add(c);
                    }
                }
            }
            return paged(rows, call.num("pageNum", 1), call.num("pageSize", 10), "couponList");
        });
        server.on("/kstore/coupon/queryMyCouponList", call -> {
            JsonObject member = call.member();
            long price = call.num("orderPrice", 0);
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : coupons(member, seq)) {
                    JsonObject c = e.getAsJsonObject();
                    if ("21".equals(text(c, "couponType")) && "0".equals(text(c, "useStatus"))
                            && Long.parseLong(text(c, "fullBuyPrice")) <= price) {
                        rows.add(c);
                    }
                }
            }
            return paged(rows, call.num("pageNum", 1), call.num("pageSize", 10), "couponList");
        });
        server.on("/kstore/exchangeQRCode", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                JsonObject c = InvoiceEndpoints.find(coupons(member, seq), "couponCode", call.str("couponCode"));
                if (c == null || !"54".equals(text(c, "couponType"))) {
                    throw new StandinServer.ApiError("5001", "兑换券不存在");
                }
                if (!"0".equals(text(c, "useStatus"))) {
                    throw new StandinServer.ApiError("5002", "兑换券已使用");
                }
                JsonObject data = new JsonObject();
                data.addProperty("qrCode", "EXCHANGE:" + text(c, "couponCode") + ":" + text(member, "memberCode") + ":" + text(c, "invalidTime"));
                return data;
            }
        });
        server.on("/couponPlatform/queryCouponInfos", call -> {
            JsonObject member = call.member();
            int index = call.num("pageIndex", 0);
            int size = Math.max(1, call.num("pageSize", 10));
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : InvoiceEndpoints.array(member, "rideTickets")) {
                    if (call.str("useStatus").isEmpty() || call.str("useStatus").equals(text(e.getAsJsonObject(), "useStatus"))) {
                        rows.add(e);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int i = index * size; i >= 0 && i < rows.size() && i < (index + 1) * size; i++) {
                list.add(rows.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageIndex", String.valueOf(index));
            data.addProperty("pageSize", String.valueOf(size));
            data.addProperty("pages", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
            data.add("memberCouponsInfoList", list);
            return data;
        });

        server.on("/kstore/member/queryMileageByCustomer", call -> {
            JsonObject member = call.member();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : InvoiceEndpoints.array(member, "mileageLog")) {
                    rows.add(0, e);
                }
            }
            return paged(rows, call.num("pageNum", 1), call.num("pageSize", 20), "mileageList");
        });
        server.on("/kstore/queryExchangeGoods", call -> {
            call.member();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonObject g : goods) {
                    rows.add(g.deepCopy());
                }
            }
            return paged(rows, call.num("pageNum", 1), call.num("pageSize", 20), "exchangeGoods");
        });
        server.on("/kstore/queryExchangeGoodsInfoById", call -> {
            JsonObject info = new JsonObject();
            synchronized (state) {
                JsonObject g = gift(goods, call.str("giftId"));
                for (String key : g.keySet()) {
                    info.addProperty(key, g.get(key).getAsString());
                }
            }
            JsonObject data = new JsonObject();
            data.add("giftInfo", info);
            return data;
        });
        server.on("/kstore/exchange", call -> {
            JsonObject member = call.member();
            int count = Math.max(1, call.num("orderNum", 1));
            synchronized (state) {
                JsonObject g = gift(goods, call.str("giftId"));
                int cost = g.get("mileage").getAsInt() * count;
                int exchanged = 0;
                for (JsonElement e : InvoiceEndpoints.array(member, "exchanges")) {
                    if (text(e.getAsJsonObject(), "giftId").equals(call.str("giftId"))) {
                        exchanged += e.getAsJsonObject().get("count").getAsInt();
                    }
                }
                if (g.get("stock").getAsInt() < count) {
                    throw new StandinServer.ApiError("5003", "库存不足");
                }
                if (exchanged + count > g.get("limit").getAsInt()) {
                    throw new StandinServer.ApiError("5004", "已超过兑换上限");
                }
                if (member.get("currMileage").getAsInt() < cost) {
                    throw new StandinServer.ApiError("5005", "里程不足");
                }
                g.addProperty("stock", g.get("stock").getAsInt() - count);
                member.addProperty("currMileage", member.get("currMileage").getAsInt() - cost);
                member.addProperty("usedMileage", member.get("usedMileage").getAsInt() + cost);
                addMileageLog(member, -cost, "2", "兑换消费", "兑换" + text(g, "giftName"));
                JsonObject record = new JsonObject();
                record.addProperty("giftId", call.str("giftId"));
                record.addProperty("count", count);
                record.addProperty("time", now());
                InvoiceEndpoints.array(member, "exchanges").add(record);
                for (int i = 0; i < count; i++) {
                    int cate = g.get("giftCateId").getAsInt();
                    if (cate == 1) {
                        coupons(member, seq).add(coupon(++seq[0], "21", "0", text(g, "giftName"), g.get("price").getAsInt(), 2000));
                    } else if (cate == 2) {
                        InvoiceEndpoints.array(member, "rideTickets").add(RideCodeEndpoints.ticket(++seq[0], text(g, "giftName"), g.get("price").getAsInt()));
                    }
                }
            }
            return null;
        });

        server.on("/kstore/member/queryTaskStatusByCustomerId", call -> {
            JsonObject member = call.member();
            JsonObject tasks = new JsonObject();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            synchronized (state) {
                boolean signed = today.equals(text(member, "lastSignIn"));
                tasks.add("10006", task(signed ? 1 : 0, !signed, signed ? 1 : 0));
                boolean auth = "1".equals(text(member, "isAuth"));
                tasks.add("10003", task(auth ? 1 : 0, !auth, 0));
                int referees = referees(state, member).size();
                tasks.add("10007", task(referees, true, 0));
                for (String game : new String[]{"50001", "50002"}) {
                    int total = 0, todayCount = 0;
                    for (JsonElement e : InvoiceEndpoints.array(member, "games")) {
                        JsonObject play = e.getAsJsonObject();
                        if (game.equals(text(play, "task"))) {
                            total++;
                            todayCount += text(play, "time").startsWith(today.replace("-", "")) ? 1 : 0;
                        }
                    }
                    tasks.add(game, task(total, total == 0, todayCount));
                }
            }
            JsonObject data = new JsonObject();
            data.add("customerInfoTask", tasks);
            return data;
        });
        server.on("/game/startGame", call -> {
            JsonObject member = call.member();
            String code = call.str("code");
            String name;
            String task;
            switch (code) {
                case "luckydraw":
                case "50001":
                    name = "幸运大转盘";
                    task = "50001";
                    break;
                case "lottery":
                case "50002":
                    name = "刮刮乐";
                    task = "50002";
                    break;
                default:
                    throw new StandinServer.ApiError("6001", "游戏不存在");
            }
            synchronized (state) {
                boolean first = true;
                for (JsonElement e : InvoiceEndpoints.array(member, "games")) {
                    first &= !task.equals(text(e.getAsJsonObject(), "task"));
                }
                if (first) {
                    member.addProperty("currMileage", member.get("currMileage").getAsInt() + 300);
                    member.addProperty("totalMileage", member.get("totalMileage").getAsInt() + 300);
                    addMileageLog(member, 300, "1", "任务奖励", "第一次玩" + name);
                }
                JsonObject play = new JsonObject();
                play.addProperty("task", task);
                play.addProperty("time", now());
                InvoiceEndpoints.array(member, "games").add(play);
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            data.addProperty("name", name);
            data.addProperty("launchUrl", call.server.getUrl() + "/statics/game/" + task + ".html?member=" + text(member, "memberCode"));
            return data;
        });

        server.on("/activity/queryActivityRule", call -> {
            JsonObject data = new JsonObject();
            if ("3".equals(call.str("type"))) {
                data.addProperty("title", "邀请好友规则");
                data.addProperty("rule", "1.分享邀请链接给好友；\n2.好友通过链接注册并登录；\n3.每成功邀请一位好友，您可获得50里程。");
            } else {
                throw new StandinServer.ApiError("6002", "活动规则不存在");
            }
            return data;
        });
        server.on("/invite/createInviteURL", call -> {
            JsonObject member = call.member();
            JsonObject data = new JsonObject();
            data.addProperty("inviteURL", call.server.getUrl() + "/statics/invite/" + text(member, "memberCode"));
            return data;
        });
        server.on("/invite/queryReferee", call -> {
            JsonObject member = call.member();
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (JsonObject friend : referees(state, member)) {
                    JsonObject row = new JsonObject();
                    String mobile = text(friend, "mobile");
                    row.addProperty("mobileNum", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                    row.addProperty("registerTime", text(friend, "registerTime"));
                    list.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("customerInfoDTOList", list);
            return data;
        });
        server.on("/appShare/saveDate", call -> {
            JsonObject member = call.member();
            if (!call.str("shareType").matches("[123]")) {
                throw new StandinServer.ApiError("6003", "分享渠道错误");
            }
            synchronized (state) {
                JsonObject share = new JsonObject();
                share.addProperty("inviteID", call.str("inviteID"));
                share.addProperty("shareType", call.str("shareType"));
                share.addProperty("time", now());
                InvoiceEndpoints.array(member, "shares").add(share);
            }
            return null;
        });
    }

    /** The member's coupons; the welcome coupons are granted the first time they are looked at. */
    static JsonArray coupons(JsonObject member, int[] seq) {
        if (!member.has("coupons")) {
            JsonArray list = InvoiceEndpoints.array(member, "coupons");
            list.add(coupon(++seq[0], "54", "2", "新用户兑换券", 0, 0));
            list.add(coupon(++seq[0], "21", "0", "充值立减券", 300, 3000));
            list.add(coupon(++seq[0], "41", "0", "好友礼品券", 500, 0));
        }
        return member.getAsJsonArray("coupons");
    }

    static JsonObject coupon(int id, String type, String useType, String name, int reduce, int fullBuy) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        JsonObject c = new JsonObject();
        c.addProperty("couponId", String.valueOf(id));
        c.addProperty("couponCode", "C" + id);
        c.addProperty("couponName", name);
        c.addProperty("couponType", type);
        c.addProperty("couponTypeName", "54".equals(type) ? "兑换券" : "21".equals(type) ? "充值券" : "礼品券");
        c.addProperty("useType", useType);
        c.addProperty("activityId", "40002");
        c.addProperty("activityType", "41".equals(type) ? "40002" : "");
        c.addProperty("activityName", name);
        c.addProperty("couponExplain", "41".equals(type) ? "可转赠好友" : "有效期内可用");
        c.addProperty("reducePrice", String.valueOf(reduce));
        c.addProperty("deductionPrice", String.valueOf(reduce));
        c.addProperty("fullBuyPrice", String.valueOf(fullBuy));
        c.addProperty("servicePrice", "0");
        c.addProperty("isTransferable", "41".equals(type) ? "1" : "0");
        c.addProperty("coverUrl", "");
        c.addProperty("url", "");
        c.addProperty("effectiveTime", new SimpleDateFormat(TIME).format(new Date()));
        c.addProperty("invalidTime", new SimpleDateFormat(TIME).format(end.getTime()));
        c.addProperty("useStatus", "0");
        return c;
    }

    static void addMileageLog(JsonObject member, int mileage, String type, String typeName, String comment) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        JsonObject row = new JsonObject();
        row.addProperty("mileage", String.valueOf(mileage));
        row.addProperty("mileageType", type);
        row.addProperty("mileageTypeName", typeName);
        row.addProperty("comment", comment);
        row.addProperty("creationTime", now());
        row.addProperty("invalidTime", new SimpleDateFormat(TIME).format(end.getTime()));
        InvoiceEndpoints.array(member, "mileageLog").add(row);
    }

    private static List<JsonObject> referees(State state, JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : state.members.values()) {
            if (text(member, "mobile").equals(text(other, "referrer"))) {
                list.add(other);
            }
        }
        return list;
    }

    private static JsonObject task(int total, boolean active, int today) {
        JsonObject count = new JsonObject();
        count.addProperty("totalCount", String.valueOf(total));
        count.addProperty("active", active);
        count.addProperty("todayCount", today);
        return count;
    }

    private static JsonObject gift(int id, String name, int cate, String cateName, int mileage, int price, int stock, int limit) {
        JsonObject g = new JsonObject();
        g.addProperty("giftId", id);
        g.addProperty("giftName", name);
        g.addProperty("giftCode", "G" + id);
        g.addProperty("giftDesc", name);
        g.addProperty("giftImg", "");
        g.addProperty("giftCateId", cate);
        g.addProperty("giftCateName", cateName);
        g.addProperty("mileage", mileage);
        g.addProperty("price", price);
        g.addProperty("stock", stock);
        g.addProperty("limit", limit);
        return g;
    }

    private static JsonObject gift(List<JsonObject> goods, String id) throws StandinServer.ApiError {
        for (JsonObject g : goods) {
            if (g.get("giftId").getAsString().equals(id)) {
                return g;
            }
        }
        throw new StandinServer.ApiError("5006", "商品不存在");
    }

    /** {whetherBottom, <key>: rows of one page}; whetherBottom 1 on the last page. */
    private static JsonObject paged(List<JsonElement> rows, int page, int size, String key) {
        size = Math.max(1, size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("whetherBottom", page * size >= rows.size() ? 1 : 0);
        data.add(key, list);
        return data;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String text(JsonObject record, String key) {
        return MemberEndpoints.text(record, key);
    }
}

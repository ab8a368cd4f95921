// Stand-in backend: transit cards (bind, list, records, refunds, supported cities, signing) and the TSM writing cards.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TSM replies carry {tsmOrderId, retryNum, tsmApduResult{orderID, apduModelList[{apdu, expStatusRegEx}]}}:
 * 8888 = run these APDUs on the card and post /TSM/apduResult, 0000 = done, 5555 = the moved value waits for a
 * phone card (pre-order it with tsmOrderId as sipOrderNo), 6666 = card answered wrong, retryNum tries left.
 * Physical card key rule (a stand-in card answers by the same rule): MAC1, MAC2 and TAC are the first 4 bytes of
 * SHA-256 over their '|'-joined fields, as written in step() below.
 */
class CardEndpoints implements StandinServer.Endpoints {
    static final String TERMINAL = "112233445566";
    static final String SELECT = "00A40400085041592E5449434C00";
    static final String READ_ISSUE = "00B0950000";
    static final String GET_BALANCE = "805C000204";
    static final int RETRIES = 3;
    /** City code -> {latitude, longitude} of the cities whose cards open in the phone. */
    static final Map<String, double[]> PLACES = new HashMap<>();

    static {
        PLACES.put("440100", new double[]{23.13, 113.26});
        PLACES.put("440300", new double[]{22.54, 114.06});
        PLACES.put("320100", new double[]{32.06, 118.80});
        PLACES.put("410100", new double[]{34.75, 113.63});
    }

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        final Map<String, JsonObject> sessions = new HashMap<>();
        final Map<String, Boolean> refunded = new HashMap<>();
        final KeyPair signKey = rsaKey();
        final int[] serial = {0};

        server.on("/trafficCard/list", call -> {
            List<JsonObject> mine = bound(state, call.member());
            int page = Math.max(1, call.num("pageNO", 1));
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                    JsonObject entry = mine.get(i).deepCopy();
                    entry.addProperty("cardBalance", String.valueOf(card(state, entry.get("cardNo").getAsString(), "").get("balance").getAsInt()));
                    list.add(entry);
                }
            }
            JsonObject data = new JsonObject();
            data.add("trafficCardList", list);
            return data;
        });
        server.on("/trafficCard/banding", call -> {
            String cardNo = call.str("cardNo"), city = HomeEndpoints.city(call, call.str("cityId"));
            if (!cardNo.matches("\\d{10,20}")) {
                throw new StandinServer.ApiError("3002", "卡号格式不正确");
            }
            List<JsonObject> mine = bound(state, call.member());
            synchronized (state) {
                for (JsonObject entry : mine) {
                    if (entry.get("cardNo").getAsString().equals(cardNo)) {
                        throw new StandinServer.ApiError("3003", "该卡已绑定");
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("cardID", "C" + (++serial[0]));
                entry.addProperty("cardNo", cardNo);
                entry.addProperty("cardType", city.startsWith("44") ? "1" : city.startsWith("32") ? "2" : "3");
                entry.addProperty("cardAttribute", "1");
                entry.addProperty("cardCategory", "01");
                entry.addProperty("cardRegistered", "01");
                entry.addProperty("cityId", city);
                entry.addProperty("issuerID", "");
                entry.addProperty("isIssue", false);
                entry.addProperty("isUnion", false);
                mine.add(entry);
                card(state, cardNo, city);
            }
            return null;
        });
        server.on("/trafficCard/unBanding", call -> {
            List<JsonObject> mine = bound(state, call.member());
            synchronized (state) {
                for (JsonObject entry : mine) {
                    if (entry.get("cardID").getAsString().equals(call.str("cardID")) || entry.get("cardNo").getAsString().equals(call.str("cardNo"))) {
                        mine.remove(entry);
                        return null;
                    }
                }
            }
            throw new StandinServer.ApiError("3004", "未找到该卡");
        });
        server.on("/trafficCard/setDefaultCard", call -> {
            JsonObject member = call.member();
            List<JsonObject> mine = bound(state, member);
            synchronized (state) {
                for (JsonObject entry : mine) {
                    if (entry.get("cardNo").getAsString().equals(call.str("cardNo"))) {
                        mine.remove(entry);
                        mine.add(0, entry);
                        break;
                    }
                }
                member.addProperty("defaultCardNo", call.str("cardNo"));
            }
            return null;
        });
        server.on("/TSM/queryCardInfo", call -> {
            JsonObject card;
            synchronized (state) {
                card = state.cards.get(call.str("cardNumber"));
                if (card == null) {
                    throw new StandinServer.ApiError("3001", "未查询到卡片信息");
                }
                JsonObject data = new JsonObject();
                data.addProperty("cardNo", card.get("cardNo").getAsString());
                data.addProperty("cardBalance", card.get("balance").getAsString());
                data.addProperty("cardBalanceTime", card.get("balanceTime").getAsString());
                data.addProperty("cardCategory", "01");
                data.addProperty("cardRegistered", "0");
                data.addProperty("acctBalance", "0");
                data.addProperty("acctType", "01");
                return data;
            }
        });
        server.on("/lnt/queryPayRecords", call -> {
            JsonArray list = new JsonArray();
            synchronized (state) {
                JsonObject card = state.cards.get(call.str("cardNo"));
                if (card != null) {
                    JsonArray records = card.getAsJsonArray("records");
                    for (int i = records.size() - 1; i >= 0; i--) {
                        list.add(records.get(i));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        server.on("/exchangeToCoupons/checkRefundRecord", call -> {
            String json = call.str("refundCouponListJson");
            JsonArray list = json.isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
            synchronized (state) {
                for (JsonElement item : list) {
                    JsonObject trade = item.getAsJsonObject();
                    trade.addProperty("useFlag", refunded.containsKey(tradeKey(trade)) ? "1" : "0");
                }
            }
            JsonObject data = new JsonObject();
            data.add("refundCouponList", list);
            return data;
        });
        server.on("/exchangeToCoupons/refundToExchangeCoupon", call -> {
            JsonObject member = call.member();
            if (!call.str("transType").matches("06|09")) {
                throw new StandinServer.ApiError("3005", "该交易不支持退款");
            }
            int price = call.num("orderPrice", 0);
            if (price <= 0) {
                throw new StandinServer.ApiError("3007", "退款金额不正确");
            }
            synchronized (state) {
                if (refunded.put(tradeKey(call.body), true) != null) {
                    throw new StandinServer.ApiError("3006", "该交易已申请退款");
                }
                // The consumption comes back as a recharge coupon of its amount.
                RewardEndpoints.coupons(member, state.couponSeq).add(RewardEndpoints.coupon(++state.couponSeq[0], "21", "0", "消费退款充值券", price, 0));
            }
            return null;
        });
        server.on("/TSM/getAppSupportCity", call -> {
            double lat = parse(call.str("lat")), lng = parse(call.str("lng"));
            JsonArray available = new JsonArray();
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            synchronized (state) {
                for (String code : new String[]{"003", "007"}) {
                    for (JsonObject entry : state.business.getOrDefault(code, new ArrayList<JsonObject>())) {
                        String city = entry.get("regionCode").getAsString();
                        JsonObject item = new JsonObject();
                        item.addProperty("app_code", city);
                        item.addProperty("city_name", regionName(state, city));
                        if (available.contains(item)) {
                            continue;
                        }
                        available.add(item);
                        double[] at = PLACES.get(city);
                        double distance = at == null ? Double.MAX_VALUE / 2 : Math.hypot(at[0] - lat, at[1] - lng);
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            best = item;
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("recommendedCity", best);
            data.add("availableCity", available);
            return data;
        });
        server.on("/generateSign/rsaSign", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("resultCd", "0");
            data.addProperty("signData", sign(signKey, call.str("signDataJson")));
            return data;
        });
        server.on("/TSM/queryAppointmentPlaceOrder", call -> {
            synchronized (state) {
                for (JsonObject order : state.orders.values()) {
                    if (str(order, "cardNumber").equals(call.str("cardNumber")) && "1".equals(str(order, "payStatus"))
                            && !"1".equals(str(order, "tsmStatus")) && !"PRE-ORDER".equals(str(order, "tsmOrderType"))) {
                        JsonObject card = state.cards.get(call.str("cardNumber"));
                        JsonObject data = new JsonObject();
                        data.addProperty("mainOrderId", str(order, "mainOrderId"));
                        data.addProperty("recordOrderId", str(order, "mainOrderId"));
                        data.addProperty("mainOrderAmount", str(order, "writeAmount"));
                        data.addProperty("payAmount", str(order, "totalAmount"));
                        data.addProperty("cardNumber", call.str("cardNumber"));
                        data.addProperty("cardBalance", card == null ? "0" : card.get("balance").getAsString());
                        data.addProperty("cardType", str(order, "tsmCardType"));
                        data.addProperty("tsmBizType", "FLY-CHARGE".equals(str(order, "tsmOrderType")) ? "4" : "1");
                        data.addProperty("tsmStatus", str(order, "tsmStatus"));
                        data.addProperty("couponInfos", "");
                        return data;
                    }
                }
            }
            return null;
        });
        server.on("/TSM/recharge", call -> {
            synchronized (state) {
                JsonObject order = paidOrder(state, call.str("orderID"));
                String tsmOrderId = "T" + (++serial[0]);
                if ("HW".equals(call.str("setsmCode"))) {
                    order.addProperty("tsmOrderId", tsmOrderId);
                    return done(tsmOrderId);
                }
                String cardNo = call.str("cardNumber");
                if (!str(order, "cardNumber").isEmpty() && !str(order, "cardNumber").equals(cardNo)) {
                    throw new StandinServer.ApiError("9005", "卡号与订单不符");
                }
                JsonObject session = session(sessions, tsmOrderId, "load", call.str("orderID"), cardNo, call.str("cityID"));
                session.addProperty("amount", num(str(order, "writeAmount"), call.num("chargeAmount", 0)));
                return step(state, session, null);
            }
        });
        server.on("/TSM/sipCard", call -> {
            synchronized (state) {
                String orderId = call.str("orderID"), tsmOrderId = "T" + (++serial[0]);
                if ("SIP-REVERSE".equals(call.str("orderType"))) {
                    JsonObject moved = null;
                    for (JsonObject s : sessions.values()) {
                        if ("moved".equals(str(s, "stage")) && orderId.equals(str(s, "orderID"))) {
                            moved = s;
                        }
                    }
                    if (moved == null) {
                        throw new StandinServer.ApiError("9004", "没有可回移的卡数据");
                    }
                    JsonObject session = session(sessions, tsmOrderId, "reverse", orderId, str(moved, "cardNo"), str(moved, "cityID"));
                    session.addProperty("amount", moved.get("amount").getAsInt());
                    moved.addProperty("stage", "reversed");
                    return step(state, session, null);
                }
                paidOrder(state, orderId);
                return step(state, session(sessions, tsmOrderId, "sip", orderId, "", call.str("cityID")), null);
            }
        });
        server.on("/TSM/apduResult", call -> {
            synchronized (state) {
                JsonObject session = sessions.get(call.str("orderID"));
                if (session == null || "done".equals(str(session, "stage")) || "moved".equals(str(session, "stage"))) {
                    throw new StandinServer.ApiError("9001", "交易不存在或已结束");
                }
                JsonArray answers = call.body.has("apduResultList") ? call.body.getAsJsonArray("apduResultList") : new JsonArray();
                if (!"SUCCESS".equals(call.str("result")) || answers.size() == 0) {
                    return wrong(session, "写卡失败");
                }
                return step(state, session, answers);
            }
        });
        server.on("/TSM/enrollCard", call -> {
            synchronized (state) {
                String tsmOrderId = "T" + (++serial[0]);
                String sipOrderNo = call.str("sipOrderNo");
                if (!sipOrderNo.isEmpty()) {
                    JsonObject moved = sessions.get(sipOrderNo);
                    if (moved == null || !"moved".equals(str(moved, "stage"))) {
                        throw new StandinServer.ApiError("9007", "移卡订单不存在");
                    }
                    moved.addProperty("stage", "done");
                    JsonObject order = state.orders.get(call.str("orderID"));
                    if (order != null) {
                        order.addProperty("writeAmount", moved.get("amount").getAsString());
                        order.addProperty("sipOrderNo", sipOrderNo);
                        order.addProperty("tsmOrderId", tsmOrderId);
                    }
                    return done(tsmOrderId);
                }
                paidOrder(state, call.str("orderID")).addProperty("tsmOrderId", tsmOrderId);
                return done(tsmOrderId);
            }
        });
        // The phone wallet asks what a pre-ordered, paid order writes: issue = a new card number (and the moved
        // value of a move-card order), recharge = the order's amount onto that card.
        server.on("/TSM/walletOrder", call -> {
            synchronized (state) {
                JsonObject order = paidOrder(state, call.str("orderNo"));
                if (str(order, "tsmOrderId").isEmpty()) {
                    throw new StandinServer.ApiError("9011", "订单未在TSM登记");
                }
                boolean issue = "issue".equals(call.str("operation"));
                String cardNo = issue ? String.format("86%08d", ++serial[0]) : call.str("cardNo");
                if (!issue && !str(order, "cardNumber").isEmpty() && !str(order, "cardNumber").equals(cardNo)) {
                    throw new StandinServer.ApiError("9005", "卡号与订单不符");
                }
                int amount = issue && str(order, "sipOrderNo").isEmpty() ? 0 : num(str(order, "writeAmount"), 0);
                order.addProperty("cardNumber", cardNo);
                if (!issue || amount > 0 || num(str(order, "writeAmount"), 0) == 0) {
                    order.addProperty("tsmStatus", "1");
                }
                JsonObject card = card(state, cardNo, str(order, "cityID"));
                card.addProperty("balance", card.get("balance").getAsInt() + amount);
                if (amount > 0) {
                    record(card, "02", amount, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                }
                JsonObject data = new JsonObject();
                data.addProperty("cardNo", cardNo);
                data.addProperty("amount", amount);
                return data;
            }
        });
    }

    /**
     * Advances one card session by the card's answers to the previous batch (null on the first call) and returns
     * the next reply. Stages: load = select, INITIALIZE FOR LOAD, CREDIT FOR LOAD; sip = select, read card number
     * and balance, INITIALIZE FOR PURCHASE, DEBIT FOR PURCHASE of the whole balance; reverse = load of the moved value.
     */
    static JsonObject step(State state, JsonObject s, JsonArray answers) throws StandinServer.ApiError {
        String stage = str(s, "stage"), id = str(s, "tsmOrderId"), cardNo = str(s, "cardNo");
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        int amount = s.has("amount") ? s.get("amount").getAsInt() : 0;
        switch (stage) {
            case "load":
            case "reverse":
                s.addProperty("stage", "init-load");
                return apdus(id, SELECT, "9000", READ_ISSUE, "9000", "805000020B01" + hex8(amount) + TERMINAL + "10", "9000");
            case "init-load": {
                String issue = data(answers, 1), init = data(answers, 2);
                if (issue.length() < 32 || !cardNo.endsWith(issue.substring(22, 32)) || init.length() < 32) {
                    return wrong(s, "卡片与订单不符");
                }
                String balance = init.substring(0, 8), seq = init.substring(8, 12), random = init.substring(16, 24);
                if (!init.substring(24, 32).equals(mac(cardNo, balance, hex8(amount), TERMINAL, seq, random))) {
                    return wrong(s, "MAC1校验失败");
                }
                s.addProperty("balance", Integer.parseInt(balance, 16));
                s.addProperty("time", now);
                s.addProperty("stage", "credit");
                return apdus(id, "805200000B" + now + mac(cardNo, seq, random, hex8(amount), now) + "04", "9000");
            }
            case "credit": {
                if (data(answers, 0).length() < 8) {
                    return wrong(s, "写卡未完成");
                }
                JsonObject card = card(state, cardNo, str(s, "cityID"));
                card.addProperty("balance", s.get("balance").getAsInt() + amount);
                record(card, "02", amount, str(s, "time"));
                s.addProperty("stage", "done");
                JsonObject order = state.orders.get(str(s, "orderID"));
                if (order != null && "load".equals(str(s, "kind"))) {
                    order.addProperty("tsmStatus", "1");
                }
                return done(id);
            }
            case "sip":
                s.addProperty("stage", "read");
                return apdus(id, SELECT, "9000", READ_ISSUE, "9000", GET_BALANCE, "9000");
            case "read": {
                String issue = data(answers, 1), balance = data(answers, 2);
                if (issue.length() < 32 || balance.length() < 8) {
                    return wrong(s, "读卡失败");
                }
                int value = Integer.parseInt(balance.substring(0, 8), 16);
                JsonObject order = state.orders.get(str(s, "orderID"));
                if (order != null && !str(order, "cardNumber").isEmpty() && !str(order, "cardNumber").endsWith(issue.substring(22, 32))) {
                    return wrong(s, "卡片与订单不符");
                }
                if (value <= 0) {
                    s.addProperty("stage", "done");
                    throw new StandinServer.ApiError("9004", "卡内余额为0，无法移卡");
                }
                s.addProperty("cardNo", issue.substring(22, 32));
                s.addProperty("amount", value);
                s.addProperty("stage", "init-purchase");
                return apdus(id, "805001020B01" + hex8(value) + TERMINAL + "0F", "9000");
            }
            case "init-purchase": {
                String init = data(answers, 0);
                if (init.length() < 30) {
                    return wrong(s, "读卡失败");
                }
                String seq = init.substring(8, 12), random = init.substring(22, 30);
                s.addProperty("time", now);
                s.addProperty("stage", "debit");
                return apdus(id, "805400000F" + hex8(1) + now + mac(cardNo, seq, random, hex8(amount), TERMINAL, now) + "08", "9000");
            }
            case "debit": {
                if (data(answers, 0).length() < 8) {
                    return wrong(s, "扣款未完成");
                }
                JsonObject card = card(state, cardNo, str(s, "cityID"));
                card.addProperty("balance", 0);
                record(card, "06", amount, str(s, "time"));
                s.addProperty("stage", "moved");
                JsonObject data = new JsonObject();
                data.addProperty("tsmOrderId", id);
                throw new StandinServer.ApiError("5555", "请先开通手机交通卡", data);
            }
            default:
                throw new StandinServer.ApiError("9001", "交易不存在或已结束");
        }
    }

    /** A reply the card must retry: 6666 with the tries left, the same stage asked again. */
    static JsonObject wrong(JsonObject s, String message) throws StandinServer.ApiError {
        int left = s.get("retry").getAsInt() - 1;
        s.addProperty("retry", left);
        if (left <= 0) {
            s.addProperty("stage", "done");
            throw new StandinServer.ApiError("9006", message);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tsmOrderId", str(s, "tsmOrderId"));
        data.addProperty("retryNum", String.valueOf(left));
        throw new StandinServer.ApiError("6666", message, data);
    }

    static JsonObject session(Map<String, JsonObject> sessions, String id, String kind, String orderId, String cardNo, String city) {
        JsonObject s = new JsonObject();
        s.addProperty("tsmOrderId", id);
        s.addProperty("kind", kind);
        s.addProperty("stage", kind);
        s.addProperty("orderID", orderId);
        s.addProperty("cardNo", cardNo);
        s.addProperty("cityID", city);
        s.addProperty("retry", RETRIES);
        sessions.put(id, s);
        return s;
    }

    static JsonObject paidOrder(State state, String orderId) throws StandinServer.ApiError {
        JsonObject order = state.orders.get(orderId);
        if (order == null) {
            throw new StandinServer.ApiError("9008", "订单不存在");
        }
        if (!"1".equals(str(order, "payStatus"))) {
            throw new StandinServer.ApiError("9009", "订单未支付");
        }
        if ("1".equals(str(order, "tsmStatus"))) {
            throw new StandinServer.ApiError("9010", "订单已写卡");
        }
        return order;
    }

    static JsonObject apdus(String tsmOrderId, String... pairs) throws StandinServer.ApiError {
        JsonArray list = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonObject apdu = new JsonObject();
            apdu.addProperty("apdu", pairs[i]);
            apdu.addProperty("expStatusRegEx", pairs[i + 1]);
            list.add(apdu);
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderID", tsmOrderId);
        result.add("apduModelList", list);
        JsonObject data = new JsonObject();
        data.addProperty("tsmOrderId", tsmOrderId);
        data.addProperty("retryNum", String.valueOf(RETRIES));
        data.add("tsmApduResult", result);
        throw new StandinServer.ApiError("8888", "继续执行指令", data);
    }

    static JsonObject done(String tsmOrderId) {
        JsonObject data = new JsonObject();
        data.addProperty("tsmOrderId", tsmOrderId);
        return data;
    }

    /** Data of the i-th answer without its status word. */
    static String data(JsonArray answers, int i) {
        if (answers == null || i >= answers.size()) {
            return "";
        }
        JsonObject answer = answers.get(i).getAsJsonObject();
        return "9000".equals(str(answer, "status")) ? str(answer, "responseData") : "";
    }

    static JsonObject card(State state, String cardNo, String city) {
        JsonObject card = state.cards.get(cardNo);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("cardNo", cardNo);
            card.addProperty("cityId", city);
            card.addProperty("balance", 0);
            card.addProperty("balanceTime", "");
            card.add("records", new JsonArray());
            state.cards.put(cardNo, card);
        }
        return card;
    }

    /** Appends a trade (02 load, 06 purchase) as the record endpoints show it; amounts in fen. */
    static void record(JsonObject card, String transType, int amount, String time) {
        JsonObject trade = new JsonObject();
        JsonArray records = card.getAsJsonArray("records");
        trade.addProperty("tradeOrderId", String.format("%04X", records.size() + 1));
        trade.addProperty("tradeDate", time.substring(0, 8));
        trade.addProperty("tradeTime", time.substring(8));
        trade.addProperty("amount", String.valueOf(amount));
        trade.addProperty("balance", card.get("balance").getAsString());
        trade.addProperty("cardNo", card.get("cardNo").getAsString());
        trade.addProperty("tradeType", "02".equals(transType) ? "充值" : "消费");
        trade.addProperty("transType", transType);
        trade.addProperty("termNo", TERMINAL);
        records.add(trade);
        card.addProperty("balanceTime", time);
    }

    static List<JsonObject> bound(State state, JsonObject member) {
        synchronized (state) {
            return state.boundCards.computeIfAbsent(member.get("mobile").getAsString(), k -> new ArrayList<>());
        }
    }

    static String regionName(State state, String code) {
        for (JsonObject region : state.regions) {
            if (region.get("regionCode").getAsString().equals(code)) {
                return region.get("regionName").getAsString();
            }
        }
        return code;
    }

    static String tradeKey(JsonObject trade) {
        return str(trade, "cardNo") + "|" + str(trade, "tradeOrderId") + "|" + str(trade, "tradeDate") + str(trade, "tradeTime");
    }

    static String str(JsonObject o, String name) {
        JsonElement value = o.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(String value, int fallback) {
        return value.matches("\\d+") ? Integer.parseInt(value) : fallback;
    }

    static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String hex8(int value) {
        return String.format("%08X", value);
    }

    /** First 4 bytes of SHA-256 over the '|'-joined fields, upper-case hex. */
    static String mac(String... fields) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
            return String.format("%02X%02X%02X%02X", hash[0], hash[1], hash[2], hash[3]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sign(KeyPair key, String text) {
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(key.getPrivate());
            signer.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static KeyPair rsaKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in backend: amounts, pay ways, TSM orders (place, pay, query, list) and their appStatus lifecycle.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.backend.MemberEndpoints.text;

/**
 * Order record in State.orders: mainOrderId, mobile, memberCode, cardNumber, cityID, tsmCardType, tsmOrderType,
 * displayBizType, writeAmount / servicePrice / couponDeduction / totalAmount (fen), couponCode, payStatus ("1" paid),
 * tsmStatus ("0" unwritten, "1" written, "9" write failed), paymentType/paymentName/paymentId, createTime, payTime.
 * appStatus is derived: 0401 unpaid, 0509 closed (unpaid for 30 min), paid and unwritten 0101 recharge / 0201 open card /
 * 0301 appointment, written 0500 (appointment 0300), write failed 0109 / 0209 / 0309. The exception list (queryType 3)
 * holds the paid orders not loaded onto their card (or whose phone card was not issued): orderBizType "1" asks for the
 * recharges and appointments, "2" for the card openings.
 * Pay types "1" (bank card), "2" (account balance) and "3" are settled here with the pay password; third-party channels
 * get their payload and stay unpaid until the channel reports through /pay/notify.
 */
class OrderEndpoints implements StandinServer.Endpoints {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long UNPAID_LIFETIME = 30 * 60 * 1000L;
    /** type code -> {amountShow, amountActual, remark} per item (fen). */
    static final String[][][] AMOUNTS = {
            {{"1000", "1000", "开卡服务费"}},
            {{"0", "0", "移卡免服务费"}},
            {{"5000", "5000", ""}, {"10000", "10000", ""}, {"20000", "20000", ""}},
            {{"1000", "1000", ""}, {"2000", "2000", ""}, {"5000", "5000", ""}, {"10000", "10000", ""}}};
    private final SecureRandom random = new SecureRandom();
    private int seq;

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        server.on("/order/queryAmountByTypeCode", call -> {
            JsonArray codes;
            try {
                codes = new JsonParser().parse(call.str("typeCode")).getAsJsonArray();
            } catch (Exception e) {
                throw new StandinServer.ApiError("30001", "业务类型参数错误");
            }
            JsonObject detail = new JsonObject();
            for (JsonElement code : codes) {
                if (!code.getAsString().matches("OC00[1-4]")) {
                    continue;
                }
                int index = code.getAsString().charAt(4) - '1';
                JsonArray items = new JsonArray();
                for (int i = 0; i < AMOUNTS[index].length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", index * 10 + i + 1);
                    item.addProperty("amountShow", AMOUNTS[index][i][0]);
                    item.addProperty("amountActual", AMOUNTS[index][i][1]);
                    item.addProperty("amountManageKey", code.getAsString() + "_" + (i + 1));
                    item.addProperty("couponActivityType", "");
                    item.addProperty("status", "1");
                    item.addProperty("remark", AMOUNTS[index][i][2]);
                    item.addProperty("picUrl", "");
                    items.add(item);
                }
                detail.add(code.getAsString(), items);
            }
            JsonObject data = new JsonObject();
            data.add("detailMap", detail);
            return data;
        });
        server.on("/order/countOrderUnpaidPreviewData", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                JsonObject order = state.orders.get(call.str("mainOrderId"));
                long write = order != null ? amount(order, "writeAmount") : amount(call.body, "payAmount");
                long service = order != null ? amount(order, "servicePrice") : amount(call.body, "openAmount");
                JsonObject coupon = coupon(member, order != null ? text(order, "couponCode") : firstCode(call.str("couponListJson")), write);
                long deduction = coupon == null ? 0 : Math.min(write + service, Long.parseLong(text(coupon, "reducePrice")));
                JsonObject data = new JsonObject();
                data.addProperty("totalAmount", String.valueOf(write + service - deduction));
                data.addProperty("writeAmount", String.valueOf(write));
                data.addProperty("rechargeAmount", String.valueOf(write));
                data.addProperty("servicePrice", String.valueOf(service));
                data.addProperty("couponCode", coupon == null ? "" : text(coupon, "couponCode"));
                data.addProperty("couponType", coupon == null ? "" : text(coupon, "couponType"));
                data.addProperty("couponDeductionAmount", String.valueOf(deduction));
                data.addProperty("couponOpeningAmount", "0");
                data.addProperty("couponRechargeAmount", String.valueOf(deduction));
                return data;
            }
        });
        server.on("/pay/payWay", call -> {
            JsonObject member = call.member();
            JsonArray list = new JsonArray();
            if (member.has("bankCards")) {
                for (JsonElement e : member.getAsJsonArray("bankCards")) {
                    JsonObject card = e.getAsJsonObject();
                    String no = text(card, "cardNo");
                    list.add(payWay("1", text(card, "bankCardID"), text(card, "bankName") + "(" + no.substring(Math.max(0, no.length() - 4)) + ")",
                            text(card, "bankShortName"), text(card, "cardType"), ""));
                }
            }
            if ("5".equals(call.str("bizType"))) {
                // a wallet recharge is paid from a bank card only: the last row offers to add one
                list.add(payWay("AddBank", "AddBank", "添加银行卡", "AddBank", "AddBank", ""));
            } else {
                list.add(payWay("2", "ACCOUNT", "我的账户", "ACCOUNT", "", member.has("balance") ? text(member, "balance") : "0"));
                list.add(payWay("weixin_pay", "weixin_pay", "微信支付", "weixin_pay", "", ""));
                list.add(payWay("ali_pay_1688", "ali_pay_1688", "支付宝", "ali_pay_1688", "", ""));
                list.add(payWay("wing_pay", "wing_pay", "翼支付", "wing_pay", "", ""));
                list.add(payWay("huawei_pay", "huawei_pay", "华为pay支付", "huawei_pay", "", ""));
            }
            JsonObject data = new JsonObject();
            data.add("payWayList", list);
            return data;
        });
        server.on("/order/orderPlace", call -> {
            JsonObject member = call.member();
            String biz = call.str("displayBizType");
            String type = call.str("tsmOrderType");
            if (biz.isEmpty()) {
                biz = "PRE-ORDER".equals(type) ? "1" : "2";
            }
            boolean openCard = "3".equals(biz) || "4".equals(biz);
            if (!openCard && call.str("cardNumber").isEmpty()) {
                throw new StandinServer.ApiError("30050", "卡号不能为空");
            }
            if (!call.str("payAmount").matches("\\d+")) {
                throw new StandinServer.ApiError("30050", "订单金额错误");
            }
            synchronized (state) {
                for (JsonObject old : state.orders.values()) {
                    if (text(old, "mobile").equals(text(member, "mobile")) && "0401".equals(appStatus(old))
                            && text(old, "cardNumber").equals(call.str("cardNumber")) && text(old, "displayBizType").equals(biz)) {
                        JsonObject data = new JsonObject();
                        data.addProperty("mainOrderId", text(old, "mainOrderId"));
                        throw new StandinServer.ApiError("30052", "您有一笔未完成的订单，请先处理", data);
                    }
                }
                long write = Long.parseLong(call.str("payAmount"));
                long service = "3".equals(biz) ? Long.parseLong(AMOUNTS[0][0][1]) : 0;
                JsonObject coupon = coupon(member, firstCode(call.str("couponListJson")), write);
                long deduction = coupon == null ? 0 : Math.min(write + service, Long.parseLong(text(coupon, "reducePrice")));
                JsonObject order = new JsonObject();
                String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
                order.addProperty("mainOrderId", id);
                order.addProperty("mobile", text(member, "mobile"));
                order.addProperty("memberCode", text(member, "memberCode"));
                for (String key : new String[]{"cardNumber", "cityID", "tsmCardType", "setsmCode", "cplc", "openCardType", "keepOldCard", "appSupportBizCode"}) {
                    order.addProperty(key, call.str(key));
                }
                order.addProperty("tsmOrderType", type.isEmpty() ? "ORDER" : type);
                order.addProperty("displayBizType", biz);
                order.addProperty("writeAmount", String.valueOf(write));
                order.addProperty("servicePrice", String.valueOf(service));
                order.addProperty("couponCode", coupon == null ? "" : text(coupon, "couponCode"));
                order.addProperty("couponDeduction", String.valueOf(deduction));
                order.addProperty("totalAmount", String.valueOf(write + service - deduction));
                order.addProperty("payStatus", "0");
                order.addProperty("tsmStatus", "0");
                order.addProperty("serialNo", deviceSerial(call.header("deviceInfo")));
                order.addProperty("createTime", new SimpleDateFormat(TIME).format(new Date()));
                state.orders.put(id, order);
                return orderResult(order);
            }
        });
        server.on("/order/orderPay", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                JsonObject order = own(state, member, call.str("mainOrderId"));
                String status = appStatus(order);
                if ("0509".equals(status)) {
                    throw new StandinServer.ApiError("10003", "订单已关闭，请重新下单");
                }
                if ("1".equals(text(order, "payStatus"))) {
                    throw new StandinServer.ApiError("10001", "订单已支付");
                }
                String type = call.str("paymentType");
                long total = amount(order, "totalAmount");
                order.addProperty("paymentType", type);
                order.addProperty("paymentName", call.str("paymentName"));
                order.addProperty("paymentId", call.str("paymentID"));
                JsonObject result = orderResult(order);
                if (total == 0 || type.isEmpty() || type.matches("[123]")) {
                    if (total > 0 || !call.str("password").isEmpty()) {
                        MemberAuthEndpoints.checkPayPassword(member, call.str("password"));
                    }
                    if (total > 0 && "2".equals(type)) {
                        WalletEndpoints.debit(member, total, text(order, "displayBizType"), text(order, "mainOrderId"));
                    } else if (total > 0 && "1".equals(type)) {
                        bankCard(member, call.str("paymentID"));
                    } else if (total > 0 && !"3".equals(type)) {
                        throw new StandinServer.ApiError("30054", "请选择支付方式");
                    }
                    settle(member, order);
                    return result;
                }
                String key = Long.toHexString(random.nextLong());
                if ("weixin_pay".equals(type)) {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
                    wx.addProperty("mch_id", "1900000109");
                    wx.addProperty("nonce_str", key);
                    wx.addProperty("packageValue", "Sign=WXPay");
                    // WeChat Pay issues prepay_id through its unified-order call, but here it is
                    // built locally as "wx" plus the order id, and wxsign is a hash from
                    // MemberAuthEndpoints, not WeChat's signature over the payment fields.
                    wx.addProperty("prepay_id", "wx" + text(order, "mainOrderId"));
                    wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("wxsign", MemberAuthEndpoints.hash(key, text(order, "mainOrderId") + total));
                    result.add("weiXinInfo", wx);
                } else if ("ali_pay_1688".equals(type)) {
                    // Alipay's app-pay order string carries fields such as app_id, method and
                    // biz_content, plus an RSA or RSA2 sign from the merchant key. Here it holds
                    // only out_trade_no, total_amount and subject, plus a hash from
                    // MemberAuthEndpoints.
                    result.addProperty("invokeAliPayKeys", "out_trade_no=" + text(order, "mainOrderId") + "&total_amount=" + yuan(total)
                            + "&subject=交通卡充值&sign=" + MemberAuthEndpoints.hash(key, text(order, "mainOrderId")));
                } else if ("huawei_pay".equals(type)) {
                    JsonObject hw = new JsonObject();
                    hw.addProperty("orderID", text(order, "mainOrderId"));
                    hw.addProperty("tn", "TN" + text(order, "mainOrderId") + key.substring(0, 6));
                    result.add("huaWeiInfo", hw);
                } else if ("wing_pay".equals(type)) {
                    JsonObject wing = new JsonObject();
                    wing.addProperty("MERCHANTID", "043101180050000");
                    wing.addProperty("ORDERSEQ", text(order, "mainOrderId"));
                    wing.addProperty("ORDERREQTRANSEQ", text(order, "mainOrderId") + "01");
                    wing.addProperty("ORDERTIME", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                    wing.addProperty("ORDERAMOUNT", yuan(total));
                    wing.addProperty("PRODUCTAMOUNT", yuan(total));
                    wing.addProperty("ATTACHAMOUNT", "0.00");
                    wing.addProperty("CURTYPE", "RMB");
                    wing.addProperty("SUBJECT", "交通卡充值");
                    wing.addProperty("PRODUCTID", "04");
                    wing.addProperty("BUSITYPE", "04");
                    wing.addProperty("SERVICE", "mobile.security.pay");
                    wing.addProperty("SIGNTYPE", "MD5");
                    wing.addProperty("CUSTOMERID", text(member, "mobile"));
                    wing.addProperty("KEY", key);
                    result.add("wingPayInfo", wing);
                } else {
                    throw new StandinServer.ApiError("30054", "暂不支持该支付方式");
                }
                return result;
            }
        });
        server.on("/pay/notify", call -> {
            synchronized (state) {
                JsonObject order = state.orders.get(call.str("mainOrderId"));
                if (order == null || text(order, "paymentType").isEmpty() || text(order, "paymentType").matches("[123]")) {
                    throw new StandinServer.ApiError("9008", "订单不存在");
                }
                if (!"1".equals(text(order, "payStatus"))) {
                    settle(state.members.get(text(order, "mobile")), order);
                }
                return null;
            }
        });
        server.on("/v1/order/queryOrderInfo", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                return orderInfo(own(state, member, call.str("orderId")));
            }
        });
        StandinServer.Handler list = call -> {
            JsonObject member = call.member();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonObject order : state.orders.values()) {
                    String status = appStatus(order);
                    if (!text(order, "mobile").equals(text(member, "mobile"))
                            || !call.str("month").isEmpty() && !text(order, "createTime").replace("-", "").startsWith(call.str("month"))
                            || !call.str("orderBizType").isEmpty() && !call.str("orderBizType").equals("2".equals(kind(order)) ? "2" : "1")
                            || "3".equals(call.str("queryType")) && !status.matches("0[123]0[179]")) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("mainOrderId", text(order, "mainOrderId"));
                    row.addProperty("appStatus", status);
                    row.addProperty("appStatusName", statusName(status));
                    row.addProperty("status", status);
                    row.addProperty("cardNumber", text(order, "cardNumber"));
                    row.addProperty("cityId", text(order, "cityID"));
                    row.addProperty("displayBizType", text(order, "displayBizType"));
                    row.addProperty("orderBizType", kind(order));
                    row.addProperty("memberCode", text(order, "memberCode"));
                    row.addProperty("processingTime", text(order, "createTime"));
                    row.addProperty("setsmCode", text(order, "setsmCode"));
                    row.addProperty("totalAmount", text(order, "totalAmount"));
                    row.addProperty("tsmBizType", "2".equals(kind(order)) && text(order, "cardNumber").isEmpty() ? "2"
                            : "FLY-CHARGE".equals(text(order, "tsmOrderType")) ? "4" : "1");
                    row.addProperty("whetherAppeal", "0");
                    rows.add(0, row);
                }
            }
            return InvoiceEndpoints.page(rows, call.num("pageNum", 1), call.num("pageSize", 20));
        };
        server.on("/v1/order/queryOrderListByApp", list);
        server.on("/v1/order/queryOrderList", list);
        server.on("/order/syncWriteCardResult", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                JsonObject order = own(state, member, call.str("mainOrderId"));
                if (!"1".equals(text(order, "payStatus"))) {
                    throw new StandinServer.ApiError("9009", "订单未支付");
                }
                order.addProperty("tsmStatus", "1".equals(call.str("status")) ? "1" : "9");
                order.addProperty("processingTime", new SimpleDateFormat(TIME).format(new Date()));
            }
            return null;
        });
    }

    static JsonObject own(State state, JsonObject member, String id) throws StandinServer.ApiError {
        JsonObject order = state.orders.get(id);
        if (order == null || !text(order, "mobile").equals(text(member, "mobile"))) {
            throw new StandinServer.ApiError("9008", "订单不存在");
        }
        return order;
    }

    /** Marks the order paid and uses its coupon. */
    static void settle(JsonObject member, JsonObject order) {
        order.addProperty("payStatus", "1");
        order.addProperty("payTime", new SimpleDateFormat(TIME).format(new Date()));
        JsonObject coupon = member == null ? null : InvoiceEndpoints.find(coupons(member), "couponCode", text(order, "couponCode"));
        if (coupon != null) {
            coupon.addProperty("useStatus", "1");
        }
    }

    /** The order's business as the app names it: "1" recharge, "2" open card (phone card issued or not), "3" appointment. */
    static String kind(JsonObject order) {
        return "FLY-CHARGE".equals(text(order, "tsmOrderType")) ? "3" : text(order, "displayBizType").matches("[34]") ? "2" : "1";
    }

    static String appStatus(JsonObject order) {
        String biz = text(order, "displayBizType");
        String prefix = "FLY-CHARGE".equals(text(order, "tsmOrderType")) ? "03" : "3".equals(biz) || "4".equals(biz) ? "02" : "01";
        if (!"1".equals(text(order, "payStatus"))) {
            try {
                boolean expired = System.currentTimeMillis() - new SimpleDateFormat(TIME).parse(text(order, "createTime")).getTime() > UNPAID_LIFETIME;
                return expired ? "0509" : "0401";
            } catch (Exception e) {
                return "0401";
            }
        }
        if ("5".equals(biz) || "12".equals(biz) || "1".equals(text(order, "tsmStatus"))) {
            return "03".equals(prefix) ? "0300" : "0500";
        }
        return prefix + ("9".equals(text(order, "tsmStatus")) ? "09" : "01");
    }

    static String statusName(String status) {
        switch (status) {
            case "0401": return "待付款";
            case "0509": return "交易关闭";
            case "0101": return "待充值";
            case "0201": return "待开卡";
            case "0301": return "待预约写卡";
            case "0300": return "预约成功";
            case "0109": return "充值失败";
            case "0209": return "开卡失败";
            case "0309": return "预约失败";
            default: return "交易成功";
        }
    }

    private static JsonObject orderResult(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("mainOrderId", text(order, "mainOrderId"));
        data.addProperty("orderID", text(order, "mainOrderId"));
        data.addProperty("mainOrderTatalAmount", text(order, "totalAmount"));
        data.addProperty("processingTime", text(order, "createTime"));
        return data;
    }

    private static JsonObject orderInfo(JsonObject order) {
        String status = appStatus(order);
        String biz = text(order, "displayBizType");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"mainOrderId", "cardNumber", "cityID", "tsmCardType", "setsmCode", "writeAmount", "totalAmount",
                "servicePrice", "paymentName", "serialNo"}) {
            data.addProperty(key, text(order, key));
        }
        data.addProperty("appStatus", status);
        data.addProperty("appStatusName", statusName(status));
        data.addProperty("status", status);
        data.addProperty("mainOrderStatus", "1".equals(text(order, "payStatus")) ? "8" : "0");
        data.addProperty("recordOrderId", text(order, "mainOrderId"));
        data.addProperty("rechargeAmount", text(order, "writeAmount"));
        data.addProperty("openCardFee", "3".equals(biz) ? text(order, "servicePrice") : "");
        data.addProperty("created", text(order, "createTime"));
        data.addProperty("processingTime", text(order, "processingTime").isEmpty() ? text(order, "payTime") : text(order, "processingTime"));
        data.addProperty("displayBizType", biz);
        data.addProperty("orderBizType", biz);
        data.addProperty("invoiceStatus", "0500".equals(status) && ("1".equals(biz) || "2".equals(biz)) ? "1" : "0");
        data.addProperty("isKeepEntityCard", text(order, "keepOldCard"));
        data.addProperty("couponDeductionAmount", text(order, "couponDeduction"));
        JsonArray rows = new JsonArray();
        if (!"12".equals(biz)) {
            rows.add(row(order, "3".equals(biz) || "4".equals(biz) ? "3" : "1", "3".equals(biz) ? "开卡充值" : "充值", text(order, "writeAmount"), status));
        }
        if (!text(order, "couponCode").isEmpty()) {
            JsonObject coupon = row(order, "4", "优惠券抵扣", text(order, "couponDeduction"), status);
            coupon.addProperty("couponCode", text(order, "couponCode"));
            coupon.addProperty("couponRechargeAmount", text(order, "couponDeduction"));
            rows.add(coupon);
        }
        data.add("rows", rows);
        return data;
    }

    private static JsonObject row(JsonObject order, String code, String name, String amount, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("productCode", code);
        row.addProperty("productName", name);
        row.addProperty("productOrderAmount", amount);
        row.addProperty("productOrderId", text(order, "mainOrderId") + code);
        row.addProperty("mainOrderId", text(order, "mainOrderId"));
        row.addProperty("totalAmount", amount);
        row.addProperty("appStatus", status);
        row.addProperty("appStatusName", statusName(status));
        row.addProperty("tsmStatus", text(order, "tsmStatus"));
        row.addProperty("cardNumber", text(order, "cardNumber"));
        row.addProperty("paymentType", text(order, "paymentType"));
        row.addProperty("paymentId", text(order, "paymentId"));
        row.addProperty("placeOrderTime", text(order, "createTime"));
        return row;
    }

    private static JsonObject payWay(String type, String id, String name, String picCode, String cardType, String balance) {
        JsonObject way = new JsonObject();
        way.addProperty("paymentType", type);
        way.addProperty("paymentId", id);
        way.addProperty("paymentName", name);
        way.addProperty("picCode", picCode);
        way.addProperty("bankCardType", cardType);
        way.addProperty("balance", balance);
        way.addProperty("paymentStatus", "1");
        way.addProperty("activityType", "");
        way.addProperty("activityDesc", "");
        way.addProperty("paymentImg", "");
        return way;
    }

    /** An unused coupon of the member that applies to this amount, or null; an unknown code is refused. */
    private static JsonObject coupon(JsonObject member, String code, long amount) throws StandinServer.ApiError {
        if (code.isEmpty()) {
            return null;
        }
        JsonObject coupon = InvoiceEndpoints.find(coupons(member), "couponCode", code);
        if (coupon == null || !"0".equals(text(coupon, "useStatus")) || amount < amount(coupon, "fullBuyPrice")) {
            throw new StandinServer.ApiError("30055", "优惠券不可用");
        }
        return coupon;
    }

    private static JsonArray coupons(JsonObject member) {
        return member.has("coupons") ? member.getAsJsonArray("coupons") : new JsonArray();
    }

    static JsonObject bankCard(JsonObject member, String key) throws StandinServer.ApiError {
        if (member.has("bankCards")) {
            for (JsonElement e : member.getAsJsonArray("bankCards")) {
                JsonObject card = e.getAsJsonObject();
                if (text(card, "bankCardID").equals(key) || text(card, "cardNo").equals(key)) {
                    return card;
                }
            }
        }
        throw new StandinServer.ApiError("16", "银行卡不存在");
    }

    private static String firstCode(String json) {
        try {
            JsonArray codes = new JsonParser().parse(json).getAsJsonArray();
            return codes.size() == 0 ? "" : codes.get(0).getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String deviceSerial(String deviceInfo) {
        try {
            JsonObject info = new JsonParser().parse(deviceInfo).getAsJsonObject();
            return info.has("serialNo") ? info.get("serialNo").getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    static long amount(JsonObject record, String key) {
        String value = text(record, key);
        return value.matches("\\d+") ? Long.parseLong(value) : 0;
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}

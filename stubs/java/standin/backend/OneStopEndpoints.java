// Stand-in for the one-stop (ICS) service: signed JSON {timestamp, nonceStr, sign, bizContent} in, {responseData:{code,msg,...}, sign} out.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The signature is checked with the key the app is built with (onestopservice SignHelper):
 * non-empty string values of bizContent, non-Chinese ones first (Chinese collation order), then
 * Chinese ones, as a JSON array, DES/CBC/PKCS5 (IV "12345678"), upper-case hex. Code "0" is success.
 * Recharge appeals look up State.orders (order endpoints) by order number.
 */
class OneStopEndpoints implements StandinServer.Endpoints {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** Status texts the app's lists show (result/OrderStatus for cancellations, ComplaintStatus for appeals). */
    static final java.util.Map<String, String> CANCEL_STATUS = new java.util.HashMap<>(), APPEAL_STATUS = new java.util.HashMap<>();

    static {
        String[] cancel = {"暂存", "提交成功", "提交失败", "销卡失败", "销卡成功"}, appeal = {"暂存", "提交成功", "提交失败", "申诉中", "申诉成功", "申诉失败", "退款成功"};
        for (int i = 0; i < appeal.length; i++) {
            APPEAL_STATUS.put(String.valueOf(i), appeal[i]);
            if (i < cancel.length) {
                CANCEL_STATUS.put(String.valueOf(i), cancel[i]);
            }
        }
    }

    interface Action {
        JsonObject handle(JsonObject biz, StandinServer.Call call) throws Reply;
    }

    /** A non-success reply {code, msg}. */
    static class Reply extends Exception {
        final String code;

        Reply(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        final List<JsonObject> cancels = new ArrayList<>();
        final List<JsonObject> appeals = new ArrayList<>();
        final Set<String> nonces = new HashSet<>();
        final int[] seq = {100000};

        on(server, nonces, "deleteCardApply", (biz, call) -> {
            for (String key : new String[]{"mobilePhone", "cardID", "username", "refundType"}) {
                if (str(biz, key).isEmpty()) {
                    throw new Reply("1", "参数" + key + "不能为空");
                }
            }
            synchronized (state) {
                if (active(cancels, str(biz, "cardID")) != null) {
                    throw new Reply("5", "此卡已申请销卡");
                }
                JsonObject app = new JsonObject();
                for (String key : new String[]{"service", "mobilePhone", "cardType", "city", "region", "issuer", "province", "cardID", "refundType", "bank", "refundAccount"}) {
                    app.addProperty(key, str(biz, key));
                }
                app.addProperty("userName", str(biz, "username"));
                app.addProperty("refundAmount", str(biz, "balance").isEmpty() ? "0" : str(biz, "balance"));
                app.addProperty("waterFlow", "XK" + (++seq[0]));
                app.addProperty("status", "1");
                app.addProperty("updateAccount", "1");
                app.addProperty("createDate", now());
                app.add("pointMsg", new JsonArray());
                point(app, "pointMsg", "提交销卡申请", "余额" + str(app, "refundAmount") + "分将退至" + str(app, "refundAccount"));
                cancels.add(app);
                return null;
            }
        });
        on(server, nonces, "searchCardApply", (biz, call) -> {
            synchronized (state) {
                JsonObject app = null;
                for (JsonObject a : cancels) {
                    boolean match = str(biz, "waterFlow").isEmpty()
                            ? str(a, "cardID").equals(str(biz, "cardID")) : str(a, "waterFlow").equals(str(biz, "waterFlow"));
                    if (match && str(a, "mobilePhone").equals(str(biz, "mobilePhone"))) {
                        app = a;
                    }
                }
                if (app == null) {
                    throw new Reply("2", "暂无销卡申请");
                }
                if (str(biz, "waterFlow").isEmpty() && !"3".equals(str(app, "status"))) {
                    throw new Reply("5", "此卡已申请销卡");
                }
                JsonObject data = app.deepCopy();
                data.remove("waterFlow");
                data.remove("createDate");
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                return reply;
            }
        });
        on(server, nonces, "searchCardAppealList", (biz, call) -> {
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (JsonObject a : cancels) {
                    if (str(a, "mobilePhone").equals(str(biz, "mobilePhone"))) {
                        list.add(bean("1", str(a, "waterFlow"), str(a, "cardID"), str(a, "createDate"), CANCEL_STATUS.get(str(a, "status"))));
                    }
                }
                for (JsonObject a : appeals) {
                    if (str(a, "mobilePhone").equals(str(biz, "mobilePhone"))) {
                        list.add(bean(str(a, "applyType"), str(a, "orderNo"), str(a, "cardNo"), str(a, "createDate"), APPEAL_STATUS.get(str(a, "status"))));
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("data", list);
            return reply;
        });
        on(server, nonces, "rechargeErrorApply", (biz, call) -> {
            synchronized (state) {
                JsonObject order = state.orders.get(str(biz, "orderNo"));
                if (order == null || !(str(order, "mobile").isEmpty() || str(order, "mobile").equals(str(biz, "mobilePhone")))) {
                    throw new Reply("2", "订单不存在");
                }
                for (JsonObject a : appeals) {
                    if (str(a, "orderNo").equals(str(biz, "orderNo"))) {
                        throw new Reply("3", "此订单已申诉");
                    }
                }
                JsonObject app = new JsonObject();
                app.addProperty("mobilePhone", str(biz, "mobilePhone"));
                app.addProperty("orderNo", str(biz, "orderNo"));
                app.addProperty("flowWater", "SS" + (++seq[0]));
                String type = str(order, "displayBizType");
                boolean openCard = "3".equals(type) || "4".equals(type);
                app.addProperty("cardNo", str(order, "cardNumber"));
                app.addProperty("applyType", openCard ? "2" : "3");
                app.addProperty("applyFrom", "APP");
                app.addProperty("applyReason", openCard ? "开卡异常" : "充值异常");
                app.addProperty("lnApply", "0");
                app.addProperty("orderMoney", InvoiceEndpoints.amount(order));
                app.addProperty("orderTime", str(order, "createTime").replaceAll("\\D", ""));
                app.addProperty("orderType", openCard ? "3" : "2".equals(type) ? "2" : "1");
                app.addProperty("payType", str(order, "payType"));
                app.addProperty("refuseReson", "");
                app.addProperty("status", "3");
                app.addProperty("createDate", now());
                app.add("pointmsg", new JsonArray());
                point(app, "pointmsg", "提交申诉", "订单" + str(biz, "orderNo"));
                appeals.add(app);
                JsonObject data = new JsonObject();
                data.addProperty("orderStatus", str(app, "status"));
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                return reply;
            }
        });
        on(server, nonces, "rechargeErroApplyDetail", (biz, call) -> {
            synchronized (state) {
                for (JsonObject a : appeals) {
                    String key = str(biz, "orderNo").isEmpty() ? str(biz, "flowWater") : str(biz, "orderNo");
                    if (str(a, "flowWater").equals(key) || str(a, "orderNo").equals(key)) {
                        JsonObject data = a.deepCopy();
                        data.remove("cardNo");
                        JsonObject reply = new JsonObject();
                        reply.add("data", data);
                        return reply;
                    }
                }
            }
            throw new Reply("2", "申诉记录不存在");
        });
        on(server, nonces, "searchSupportBank", (biz, call) -> {
            JsonArray banks = new JsonArray();
            String[][] list = {{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"}, {"交通银行", "BOCOM"}, {"南京银行", "NJCB"}};
            for (String[] b : list) {
                JsonObject bank = new JsonObject();
                bank.addProperty("pname", b[0]);
                bank.addProperty("pvalue", b[1]);
                bank.addProperty("url", "");
                banks.add(bank);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", banks);
            return reply;
        });
        on(server, nonces, "updateAccount", (biz, call) -> {
            synchronized (state) {
                for (JsonObject a : cancels) {
                    if (str(a, "waterFlow").equals(str(biz, "waterFlow")) && str(a, "cardID").equals(str(biz, "cardID"))) {
                        if (!"1".equals(str(a, "updateAccount"))) {
                            throw new Reply("6", "当前状态不可修改退款信息");
                        }
                        for (String key : new String[]{"bank", "refundAccount", "refundType", "userName"}) {
                            if (!str(biz, key).isEmpty()) {
                                a.addProperty(key, str(biz, key));
                            }
                        }
                        point(a, "pointMsg", "修改退款信息", "退款账户" + str(a, "refundAccount"));
                        return null;
                    }
                }
            }
            throw new Reply("2", "销卡申请不存在");
        });
    }

    private void on(StandinServer server, Set<String> nonces, String name, Action action) {
        server.on("/ICS/webService/" + name, call -> {
            JsonObject responseData;
            try {
                JsonElement bizElement = call.body.get("bizContent");
                JsonObject biz = bizElement != null && bizElement.isJsonObject() ? bizElement.getAsJsonObject() : new JsonObject();
                if (!call.str("timestamp").matches("\\d{14}") || call.str("nonceStr").isEmpty()) {
                    throw new Reply("9002", "请求参数不完整");
                }
                if (!sign(biz).equals(call.str("sign"))) {
                    throw new Reply("9001", "签名校验失败");
                }
                synchronized (nonces) {
                    if (!nonces.add(call.str("nonceStr"))) {
                        throw new Reply("9003", "重复的请求");
                    }
                }
                JsonObject result = action.handle(biz, call);
                responseData = result == null ? new JsonObject() : result;
                responseData.addProperty("code", "0");
                responseData.addProperty("msg", "成功");
            } catch (Reply e) {
                responseData = new JsonObject();
                responseData.addProperty("code", e.code);
                responseData.addProperty("msg", e.getMessage());
            }
            JsonObject reply = new JsonObject();
            reply.add("responseData", responseData);
            reply.addProperty("sign", sign(responseData));
            return reply;
        });
    }

    /** Same rule as the app's SignHelper, over the string values of one JSON object. */
    static String sign(JsonObject content) {
        List<String> english = new ArrayList<>();
        List<String> chinese = new ArrayList<>();
        for (String key : content.keySet()) {
            JsonElement value = content.get(key);
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && !value.getAsString().isEmpty()) {
                (value.getAsString().substring(0, 1).matches("[\\u4e00-\\u9fa5]+") ? chinese : english).add(value.getAsString());
            }
        }
        if (english.isEmpty() && chinese.isEmpty()) {
            return "";
        }
        Collections.sort(chinese, Collator.getInstance(Locale.CHINESE));
        Collections.sort(english, Collator.getInstance(Locale.CHINESE));
        english.addAll(chinese);
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(SIGN_KEY.getBytes())),
                    new IvParameterSpec("12345678".getBytes()));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(StandinServer.GSON.toJson(english).getBytes("utf-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject bean(String type, String orderNo, String cardId, String date, String status) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("orderNo", orderNo);
        bean.addProperty("orderCardId", cardId);
        bean.addProperty("appleDate", date);
        bean.addProperty("status", status);
        return bean;
    }

    private static JsonObject active(List<JsonObject> cancels, String cardId) {
        for (JsonObject a : cancels) {
            if (str(a, "cardID").equals(cardId) && !"3".equals(str(a, "status"))) {
                return a;
            }
        }
        return null;
    }

    private static void point(JsonObject app, String key, String content, String remark) {
        JsonObject msg = new JsonObject();
        msg.addProperty("consoletime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        msg.addProperty("content", content);
        msg.addProperty("remark", remark);
        app.getAsJsonArray(key).add(msg);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String str(JsonObject record, String key) {
        return MemberEndpoints.text(record, key);
    }
}

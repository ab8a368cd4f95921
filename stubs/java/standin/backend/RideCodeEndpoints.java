// Stand-in backend: bus ride code (WeChat deduction contract, card opening, offline key batches, ride orders, arrears) plus a bus-reader trade hook.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Member fields: "rideContract" (pending WeChat contract id), "rideSigned", "rideCardNo",
 * "rideKeys" (hex public keys of issued offline keys), "rideOrders", "rideTickets",
 * "wxDeductOk" (only a test sets it: WeChat deduction then succeeds; otherwise arrears stay unpaid).
 * Offline keys: secp256r1; staticInstData is 191 bytes, the 33-byte compressed public key at 158.
 */
class RideCodeEndpoints implements StandinServer.Endpoints {
    static final String NANJING = "320100";

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        final int[] seq = {8000};

        server.on("/jgTrafficCard/jgSigning", call -> {
            JsonObject member = call.member();
            if (!NANJING.equals(call.str("areaNo"))) {
                throw new StandinServer.ApiError("7001", "该城市暂未开通乘车码");
            }
            String contract = UUID.randomUUID().toString().replace("-", "");
            synchronized (state) {
                member.addProperty("rideContract", contract);
            }
            JsonObject data = new JsonObject();
            // WeChat opens this page; visiting it completes the contract (JSON query, as the app's GETs send it).
            data.addProperty("redirect_url", call.server.getUrl() + "/jgTrafficCard/wxContract?%7B%22contractId%22%3A%22" + contract + "%22%7D");
            return data;
        });
        server.on("/jgTrafficCard/wxContract", call -> {
            String contract = call.str("contractId");
            synchronized (state) {
                for (JsonObject member : state.members.values()) {
                    if (!contract.isEmpty() && contract.equals(text(member, "rideContract"))) {
                        member.remove("rideContract");
                        member.addProperty("rideSigned", true);
                        open(member, seq);
                        return null;
                    }
                }
            }
            throw new StandinServer.ApiError("7002", "签约单不存在");
        });
        server.on("/trafficCard/open", call -> {
            JsonObject member = call.member();
            if (call.str("areaNo").isEmpty()) {
                throw new StandinServer.ApiError("7001", "请选择开通城市");
            }
            JsonObject data = new JsonObject();
            synchronized (state) {
                try {
                    MemberAuthEndpoints.checkPayPassword(member, call.str("password"));
                } catch (StandinServer.ApiError e) {
                    // this service's codes: 12 and 11 = two or one tries left, 13 = locked
                    throw new StandinServer.ApiError(e.code.equals("13") ? "12" : e.code.equals("14") ? "11" : "13", e.getMessage());
                }
                data.addProperty("cardNo", open(member, seq));
            }
            return data;
        });
        server.on("/jgTrafficCard/jgOfflineQRApply", call -> {
            JsonObject member = call.member();
            String cardNo = call.str("cardNo");
            if (cardNo.isEmpty() || !cardNo.equals(text(member, "rideCardNo"))) {
                throw new StandinServer.ApiError("7003", "乘车码未开通");
            }
            int size = Math.min(20, Math.max(1, call.num("keySize", 5)));
            Calendar expiry = Calendar.getInstance();
            expiry.add(Calendar.DAY_OF_MONTH, 7);
            String invalid = new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime());
            JsonArray rows = new JsonArray();
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                synchronized (state) {
                    JsonArray keys = InvoiceEndpoints.array(member, "rideKeys");
                    for (int i = 0; i < size; i++) {
                        KeyPair pair = generator.generateKeyPair();
                        byte[] point = compress((ECPublicKey) pair.getPublic());
                        byte[] data = new byte[191];
                        byte[] head = (cardNo + "|" + invalid + "|" + (++seq[0])).getBytes("UTF-8");
                        System.arraycopy(head, 0, data, 0, Math.min(head.length, 158));
                        System.arraycopy(point, 0, data, 158, 33);
                        keys.add(hex(point));
                        JsonObject row = new JsonObject();
                        row.addProperty("instInvalidTime", invalid);
                        row.addProperty("payPrivateKey", hex(fixed(((ECPrivateKey) pair.getPrivate()).getS())));
                        row.addProperty("staticInstData", Base64.getEncoder().encodeToString(data));
                        row.addProperty("useSize", "10");
                        rows.add(row);
                    }
                }
            } catch (Exception e) {
                throw new StandinServer.ApiError("7004", "密钥生成失败");
            }
            JsonObject data = new JsonObject();
            data.add("rescontentlist", rows);
            return data;
        });
        server.on("/jgTrafficCard/jgQueryOrderInfo", call -> {
            JsonObject member = call.member();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : InvoiceEndpoints.array(member, "rideOrders")) {
                    if (call.str("status").isEmpty() || call.str("status").equals(text(e.getAsJsonObject(), "status"))) {
                        rows.add(0, e.deepCopy());
                    }
                }
            }
            return InvoiceEndpoints.page(rows, call.num("pageNumber", 1), call.num("pageSize", 10));
        });
        server.on("/jgTrafficCard/jgApplyForArrears", call -> {
            JsonObject member = call.member();
            long total = 0, success = 0, fail = 0;
            int totalNum = 0, successNum = 0, failNum = 0;
            synchronized (state) {
                for (JsonElement e : InvoiceEndpoints.array(member, "rideOrders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (!"0".equals(text(order, "status"))) {
                        continue;
                    }
                    long amount = Long.parseLong(text(order, "tradeAmt"));
                    total += amount;
                    totalNum++;
                    boolean paid = member.has("rideSigned") && member.has("wxDeductOk");
                    prepend(order.getAsJsonArray("payOrderList"), payOrder(++seq[0], amount, paid ? "1" : "2", "1"));
                    if (paid) {
                        order.addProperty("status", "2");
                        success += amount;
                        successNum++;
                    } else {
                        fail += amount;
                        failNum++;
                    }
                }
            }
            if (totalNum == 0) {
                throw new StandinServer.ApiError("000056", "没有未交费的订单");
            }
            if (failNum > 0) {
                throw new StandinServer.ApiError(successNum > 0 ? "000057" : "000058", successNum > 0 ? "部分订单补缴成功" : "扣款失败，请稍后重试");
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalAmt", String.valueOf(total));
            data.addProperty("totalNum", String.valueOf(totalNum));
            data.addProperty("successAmt", String.valueOf(success));
            data.addProperty("successNum", String.valueOf(successNum));
            data.addProperty("failAmt", String.valueOf(fail));
            data.addProperty("failNum", String.valueOf(failNum));
            return data;
        });
        server.on("/trafficCard/queryOrder", call -> {
            JsonObject member = call.member();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : InvoiceEndpoints.array(member, "rideOrders")) {
                    JsonObject order = e.getAsJsonObject();
                    JsonArray pays = order.getAsJsonArray("payOrderList");
                    JsonObject row = new JsonObject();
                    row.addProperty("tradeOrderNo", text(order, "tradeOrderNo"));
                    row.addProperty("tradeTime", text(order, "tradeTime"));
                    row.addProperty("tradeAmt", text(order, "tradeAmt"));
                    row.addProperty("orderType", "2".equals(text(order, "status")) ? "1" : "0");
                    row.addProperty("areaNo", NANJING);
                    row.addProperty("areaName", "南京");
                    row.addProperty("payOrderNo", pays.size() == 0 ? "" : text(pays.get(0).getAsJsonObject(), "payOrderNo"));
                    rows.add(0, row);
                }
            }
            int page = call.num("pageNumber", 1), size = Math.max(1, call.num("pageSize", 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
                list.add(rows.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("rows", list);
            data.addProperty("total", rows.size());
            return data;
        });
        // Bus reader side: a scanned code (base64 of staticInstData + time + signature) and the fare in fen.
        server.on("/jgTrafficCard/terminalTrade", call -> {
            byte[] payload;
            try {
                payload = Base64.getDecoder().decode(call.str("qrCode"));
            } catch (IllegalArgumentException e) {
                throw new StandinServer.ApiError("7006", "无效的乘车码");
            }
            if (payload.length < 191) {
                throw new StandinServer.ApiError("7006", "无效的乘车码");
            }
            byte[] point = new byte[33];
            System.arraycopy(payload, 158, point, 0, 33);
            String key = hex(point);
            long fare = call.num("tradeAmt", 200);
            synchronized (state) {
                for (JsonObject member : state.members.values()) {
                    for (JsonElement k : InvoiceEndpoints.array(member, "rideKeys")) {
                        if (k.getAsString().equals(key)) {
                            return trade(member, fare, seq);
                        }
                    }
                }
            }
            throw new StandinServer.ApiError("7006", "无效的乘车码");
        });
    }

    /** Opens the ride code for a member (once) and returns its card number. */
    private static String open(JsonObject member, int[] seq) {
        if (!member.has("rideCardNo")) {
            String digits = text(member, "memberCode").replaceAll("\\D", "");
            member.addProperty("rideCardNo", "3201" + String.format("%012d", Long.parseLong(digits.isEmpty() ? "0" : digits)));
            InvoiceEndpoints.array(member, "rideTickets").add(ticket(++seq[0], "开通赠送乘车券", 200));
        }
        return text(member, "rideCardNo");
    }

    private static JsonObject trade(JsonObject member, long fare, int[] seq) {
        JsonObject order = new JsonObject();
        order.addProperty("tradeOrderNo", "T" + (++seq[0]));
        order.addProperty("tradeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("tradeAmt", String.valueOf(fare));
        order.addProperty("cardNo", text(member, "rideCardNo"));
        order.addProperty("memberNo", text(member, "memberCode"));
        JsonArray pays = new JsonArray();
        JsonObject ticket = null;
        for (JsonElement e : InvoiceEndpoints.array(member, "rideTickets")) {
            if ("1".equals(text(e.getAsJsonObject(), "useStatus"))) {
                ticket = e.getAsJsonObject();
                break;
            }
        }
        long discount = 0;
        if (ticket != null) {
            discount = Math.min(fare, Long.parseLong(text(ticket, "deductibleAmount")));
            ticket.addProperty("useStatus", "2");
            ticket.addProperty("useStatusName", "已使用");
            ticket.addProperty("useTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonObject pay = payOrder(++seq[0], fare - discount, "2", "3");
            pay.addProperty("couponNo", text(ticket, "couponCode"));
            pay.addProperty("discountAmt", String.valueOf(discount));
            pays.add(pay);
        }
        long rest = fare - discount;
        boolean paid = rest == 0 || (member.has("rideSigned") && member.has("wxDeductOk"));
        if (rest > 0) {
            // The WeChat contract deduction is tried at once; the newest pay record comes first.
            prepend(pays, payOrder(++seq[0], rest, paid ? "1" : "2", "1"));
        }
        order.addProperty("status", paid ? "2" : "0");
        order.add("payOrderList", pays);
        InvoiceEndpoints.array(member, "rideOrders").add(order);
        return order;
    }

    private static void prepend(JsonArray list, JsonObject first) {
        JsonArray rest = list.deepCopy();
        while (list.size() > 0) {
            list.remove(0);
        }
        list.add(first);
        list.addAll(rest);
    }

    private static JsonObject payOrder(int id, long amount, String status, String type) {
        JsonObject pay = new JsonObject();
        pay.addProperty("payOrderNo", "P" + id);
        pay.addProperty("payAmt", String.valueOf(amount));
        pay.addProperty("discountAmt", "0");
        pay.addProperty("couponNo", "");
        pay.addProperty("payChannelNo", "201011");
        pay.addProperty("payOrderType", type);
        pay.addProperty("payType", "1");
        pay.addProperty("cashierUrl", "");
        pay.addProperty("payDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        pay.addProperty("status", status);
        return pay;
    }

    /** A ride ticket (useStatus "1" usable, "2" used), amounts in fen. */
    static JsonObject ticket(int id, String name, int amount) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject t = new JsonObject();
        t.addProperty("couponCode", "R" + id);
        t.addProperty("couponType", "1");
        t.addProperty("groupName", name);
        t.addProperty("deductibleAmount", String.valueOf(amount));
        t.addProperty("discountRate", "");
        t.addProperty("exemptionAmount", String.valueOf(amount));
        t.addProperty("maxAmount", String.valueOf(amount));
        t.addProperty("thresholdAmount", "0");
        t.addProperty("startTime", day.format(start.getTime()));
        t.addProperty("endTime", day.format(end.getTime()));
        t.addProperty("useStatus", "1");
        t.addProperty("useStatusName", "未使用");
        t.addProperty("useTime", "");
        t.addProperty("remark", "乘坐南京公交时自动抵扣");
        return t;
    }

    private static byte[] compress(ECPublicKey key) {
        byte[] out = new byte[33];
        out[0] = (byte) (key.getW().getAffineY().testBit(0) ? 3 : 2);
        System.arraycopy(fixed(key.getW().getAffineX()), 0, out, 1, 32);
        return out;
    }

    private static byte[] fixed(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    static String text(JsonObject record, String key) {
        return MemberEndpoints.text(record, key);
    }
}

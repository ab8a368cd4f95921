/*
 * Serializes a WingPayInfo with Gson into the sorted field string used both as the order string
 * and as the MD5 input. Both public methods share join and differ only in whether a SIGN field is
 * kept.
 */
package com.obrinor.justgo.lib.utils.sign;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 翼支付订单签名：非空字段按名称排序拼成 NAME=value&...，签名为 MD5(串 + "&KEY=" + key) 的大写十六进制；KEY 不进订单串
 */
public class SignUtils {

    public static String sign(TsmOrderResult.WingPayInfo info, String key) {
        StringBuilder sb = new StringBuilder(join(info, true));
        // With no fields the input is just KEY=key. For fields MERCHANTID=m1 and AMOUNT=1.00 with
        // key k it is AMOUNT=1.00&MERCHANTID=m1&KEY=k.
        sb.append(sb.length() > 0 ? "&" : "").append("KEY=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // Each byte becomes two uppercase hex digits, giving 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String buildOrderInfo(TsmOrderResult.WingPayInfo info) {
        return join(info, false);
    }

    private static String join(TsmOrderResult.WingPayInfo info, boolean withoutSign) {
        JsonObject json = new Gson().toJsonTree(info).getAsJsonObject();
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Names are the JSON names Gson emits. TreeMap orders them by String.compareTo, so
            // uppercase sorts before lowercase, and null or empty values are dropped.
            if ("KEY".equals(e.getKey()) || (withoutSign && "SIGN".equals(e.getKey())) || e.getValue().isJsonNull()) continue;
            String value = e.getValue().getAsString();
            if (value.length() > 0) fields.put(e.getKey(), value);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}

// Stand-in for the Huawei Wallet transit service on the phone: keeps the secure element's transit cards and answers IHwTransitOpenService from them.
package standin.wallet;

import android.app.Service;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.nfc.sdk.service.IHwTransitOpenService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Cards are kept per issuer id (one card of a kind per phone). The wallet gets what to write from the card
 * operator's TSM by order number (POST {tsm}/TSM/walletOrder {orderNo, issuerID, cplc, cardNo, operation}
 * -> {cardNo, amount in fen}), as a wallet does. Result codes: 0 ok, 10003 NFC off, 10406 a card of this kind
 * exists, 10099 call failed (bad parameters, no card, TSM refused), 10407 issue without pre-issue.
 */
public class TransitWalletService extends Service {
    public static class Card {
        public String cardNo, validateDate;
        public int balance;
        public final JsonArray records = new JsonArray();
    }

    public final Map<String, Card> cards = new LinkedHashMap<>();
    public String cplc;
    /** Base url of the card operator's TSM server. */
    public String tsm;
    private final Map<String, String> preIssued = new LinkedHashMap<>();
    private final Binder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        // The CPLC here is 42 random bytes drawn anew on each onCreate, so it changes whenever the
        // service is recreated. A real secure element reports fixed CPLC data written into the
        // chip.
        byte[] b = new byte[42];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        cplc = sb.toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private boolean nfcOn() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        return nfc != null && nfc.isEnabled();
    }

    private static String result(String code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCd", code);
        o.addProperty("resultMsg", msg);
        if (data != null) o.add("data", data);
        return new Gson().toJson(o);
    }

    private int condition(String issuerId) {
        if (!nfcOn()) return 10003;
        return issuerId == null || issuerId.isEmpty() ? 10099 : cards.containsKey(issuerId) ? 10406 : 0;
    }

    /** Asks the TSM for what this order writes; null when it refuses. */
    private JsonObject order(Map params, String cardNo, String operation) {
        JsonObject req = new JsonObject();
        req.addProperty("orderNo", String.valueOf(params.get("orderNo")));
        req.addProperty("issuerID", String.valueOf(params.get("issuerID")));
        req.addProperty("cplc", cplc);
        req.addProperty("cardNo", cardNo);
        req.addProperty("operation", operation);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(tsm + "/TSM/walletOrder").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(req.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonObject reply = new JsonParser().parse(s.next()).getAsJsonObject();
                return "0000".equals(reply.get("responseCode").getAsString()) ? reply.getAsJsonObject("data") : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static void record(Card card, int type, int fen) {
        JsonObject r = new JsonObject();
        r.addProperty("transType", type);
        r.addProperty("transAmount", String.format("%.2f", fen / 100.0));
        r.addProperty("transDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        card.records.add(r);
    }

    private class Binder extends IHwTransitOpenService.Stub {
        @Override
        public String queryCplc() {
            JsonObject data = new JsonObject();
            data.addProperty("cplc", cplc);
            return result("0", "", data);
        }

        @Override
        public int checkIssueCardConditions(String issuerId) {
            synchronized (cards) {
                int code = condition(issuerId);
                return code == 10003 ? 1003 : code == 10406 ? 1019 : code;
            }
        }

        @Override
        public String checkIssueConditions(Map params) {
            synchronized (cards) {
                return result(String.valueOf(condition((String) params.get("issuerID"))), "", null);
            }
        }

        @Override
        public String preIssueCard(Map params) {
            synchronized (cards) {
                String issuer = (String) params.get("issuerID"), orderNo = (String) params.get("orderNo");
                int code = condition(issuer);
                if (code != 0) return result(String.valueOf(code), "", null);
                if (orderNo == null || orderNo.isEmpty() || !"1".equals(params.get("operation"))) return result("10099", "参数错误", null);
                preIssued.put(issuer, orderNo);
                return result("0", "", null);
            }
        }

        @Override
        public String issueCard(Map params) {
            synchronized (cards) {
                String issuer = (String) params.get("issuerID");
                if (!String.valueOf(params.get("orderNo")).equals(preIssued.get(issuer))) return result("10407", "未预开卡", null);
                if (!nfcOn()) return result("10003", "", null);
                JsonObject order = order(params, "", "issue");
                if (order == null) return result("10099", "TSM拒绝开卡", null);
                preIssued.remove(issuer);
                Card card = new Card();
                card.cardNo = order.get("cardNo").getAsString();
                card.validateDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 5 * 366 * 86400000L));
                int amount = order.get("amount").getAsInt();
                if (amount > 0) {
                    card.balance = amount;
                    record(card, 2, amount);
                }
                cards.put(issuer, card);
                return result("0", "", null);
            }
        }

        @Override
        public String recharge(Map params) {
            synchronized (cards) {
                Card card = cards.get(params.get("issuerID"));
                if (card == null) return result("10099", "无此卡", null);
                if (!nfcOn()) return result("10003", "", null);
                JsonObject order = order(params, card.cardNo, "recharge");
                if (order == null) return result("10099", "TSM拒绝充值", null);
                int amount = order.get("amount").getAsInt();
                card.balance += amount;
                record(card, 2, amount);
                return result("0", "", null);
            }
        }

        @Override
        public String deleteCard(Map params) {
            synchronized (cards) {
                Object sign = params.get("signData");
                if (!cplc.equals(params.get("cplc")) || sign == null || String.valueOf(sign).isEmpty()) return result("10099", "签名校验失败", null);
                return result(cards.remove(params.get("issuerID")) == null ? "10099" : "0", "", null);
            }
        }

        @Override
        public String queryTrafficCardInfo(String issuerId, int dataType) {
            synchronized (cards) {
                Card card = cards.get(issuerId);
                JsonObject data = new JsonObject();
                data.addProperty("cardNo", card == null ? "" : card.cardNo);
                data.addProperty("balance", card == null ? "" : String.format("%.2f", card.balance / 100.0));
                data.addProperty("validateDate", card == null ? "" : card.validateDate);
                data.add("transRecords", card == null ? new JsonArray() : card.records.deepCopy());
                return result("0", "", data);
            }
        }
    }
}

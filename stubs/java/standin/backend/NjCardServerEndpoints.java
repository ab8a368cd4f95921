// Stand-in for the Nanjing citizen card server the zenritec SDK (com.zenritec.njcard.sdk) posts to: authorises loads of paid orders.
package standin.backend;

import com.google.gson.JsonObject;

import com.laser.algorithm.CryptographicUtil;

import static standin.backend.CardEndpoints.str;

/**
 * One path, {@link #PATH}; the SDK posts ReqInfo JSON {version, busiNum, ..., cityCode, cardType, business{type, ...}}
 * and reads {version, business{type, operationResult ("0000" ok), operationDes}}. Type 9 (DESFire load): business
 * {uniCode card number, authCode order number, transType amount (fen), eRndB balance before (8 hex, fen),
 * outAccCode terminal, sensitiveData hex of the card password AES-encrypted as the SDK does (com.laser.algorithm)}.
 * It authorises once a paid, unwritten Nanjing (cityID 320100) order of that card and amount; the order records it as njAuthorised, and the
 * card's balance on this server rises by the amount. Other types are refused.
 */
class NjCardServerEndpoints implements StandinServer.Endpoints {
    static final String PATH = "/apkp/cardserver/applicationBusiness.action";
    static final int LIMIT = 100000;
    static final String NANJING = "320100";

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        server.on(PATH, call -> {
            JsonObject business = call.body.has("business") ? call.body.getAsJsonObject("business") : new JsonObject();
            int type = CardEndpoints.num(str(business, "type"), -1);
            String result = "0000", desc = "成功";
            try {
                if (type != 9) {
                    throw new StandinServer.ApiError("1001", "不支持的业务类型");
                }
                authorise(state, business);
            } catch (StandinServer.ApiError e) {
                result = e.code;
                desc = e.getMessage();
            }
            JsonObject reply = new JsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("type", type);
            answer.addProperty("operationResult", result);
            answer.addProperty("operationDes", desc);
            reply.addProperty("version", call.str("version"));
            reply.add("business", answer);
            return reply;
        });
    }

    private static void authorise(State state, JsonObject business) throws StandinServer.ApiError {
        String cardNo = str(business, "uniCode"), amount = str(business, "transType"), before = str(business, "eRndB");
        if (!amount.matches("\\d{1,8}") || !before.matches("[0-9A-Fa-f]{8}") || password(str(business, "sensitiveData")) == null) {
            throw new StandinServer.ApiError("1002", "报文格式错误");
        }
        int fen = Integer.parseInt(amount), balance = Integer.parseInt(before, 16);
        synchronized (state) {
            JsonObject order = CardEndpoints.paidOrder(state, str(business, "authCode"));
            if ("1".equals(str(order, "njAuthorised"))) {
                throw new StandinServer.ApiError("9011", "订单已授权写卡");
            }
            if (!cardNo.equals(str(order, "cardNumber")) || !amount.equals(str(order, "writeAmount")) || !NANJING.equals(str(order, "cityID"))) {
                throw new StandinServer.ApiError("9005", "卡号、金额或城市与订单不符");
            }
            if (fen <= 0 || balance + fen > LIMIT) {
                throw new StandinServer.ApiError("9012", "充值后余额超出上限");
            }
            order.addProperty("njAuthorised", "1");
            JsonObject card = state.cards.get(cardNo);
            if (card != null) {
                card.addProperty("balance", balance + fen);
            }
        }
    }

    /** The card password the SDK sent, or null when it is not hex of an AES block the SDK's algorithm makes. */
    private static String password(String hex) {
        if (!hex.matches("([0-9A-Fa-f]{32})+")) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] plain = new CryptographicUtil().decOrEncByAes(data, 1);
        return plain == null ? null : new String(plain, java.nio.charset.Charset.forName("GBK"));
    }
}

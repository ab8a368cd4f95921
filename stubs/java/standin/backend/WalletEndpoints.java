// Stand-in backend: the member's account (wallet) — deposit from a bound debit card, withdrawal, statement.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.backend.MemberEndpoints.text;

/**
 * Member fields: "wallet_<step>" for each opening step done (agreement; nameAndId and idImg, recorded by real name and the
 * face check; bankAndMobile, by binding a debit card with its mobile), "walletOpen" (present once all four are done),
 * "balance" (fen, as text) and "purse", the statement
 * rows {amount, consDetail, mainCreate, mainOrderId, orderBizType ("5" deposit, "12" withdrawal, else the paid order's
 * business type), symbol}. Deposit and withdrawal also leave a completed order of that business type.
 */
class WalletEndpoints implements StandinServer.Endpoints {
    static final long BALANCE_LIMIT = 200000;
    static final String[] STEPS = {"agreement", "bankAndMobile", "idImg", "nameAndId"};
    private int seq;

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        server.on("/member/submitAccountAgreement", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                step(member, "agreement");
            }
            return null;
        });
        server.on("/order/accountDeposit", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                long amount = opened(member, call.str("totalAmount"));
                MemberAuthEndpoints.checkPayPassword(member, call.str("password"));
                JsonObject card = OrderEndpoints.bankCard(member, call.str("paymentID"));
                if (!"1".equals(call.str("paymentType")) || !"2".equals(text(card, "cardType"))) {
                    throw new StandinServer.ApiError("30064", "请选择储蓄卡充值");
                }
                if (balance(member) + amount > BALANCE_LIMIT) {
                    throw new StandinServer.ApiError("30062", "账户金额上限为2000元");
                }
                String id = order(state, member, "5", amount, call.str("paymentName"), text(card, "bankCardID"));
                member.addProperty("balance", String.valueOf(balance(member) + amount));
                entry(member, id, "5", amount, "+", "账户充值");
            }
            return null;
        });
        server.on("/order/cashWithdrawal", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                long amount = opened(member, call.str("totalAmount"));
                MemberAuthEndpoints.checkPayPassword(member, call.str("password"));
                JsonObject card = OrderEndpoints.bankCard(member, call.str("paymentID"));
                if (amount > balance(member)) {
                    throw new StandinServer.ApiError("30063", "提现金额超过账户余额");
                }
                debit(member, amount, "12", order(state, member, "12", amount, call.str("paymentName"), text(card, "bankCardID")));
            }
            return null;
        });
        server.on("/order/queryPurseDetail", call -> {
            JsonObject member = call.member();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : purse(member)) {
                    JsonObject row = e.getAsJsonObject();
                    String day = text(row, "mainCreate").substring(0, 10);
                    if ((call.str("mainOrderId").isEmpty() || call.str("mainOrderId").equals(text(row, "mainOrderId")))
                            && (call.str("startDate").isEmpty() || day.compareTo(call.str("startDate")) >= 0)
                            && (call.str("endDate").isEmpty() || day.compareTo(call.str("endDate")) <= 0)) {
                        rows.add(0, row);
                    }
                }
            }
            return InvoiceEndpoints.page(rows, call.num("pageNumber", 1), call.num("pageSize", 10));
        });
    }

    /** Records an opening step of the member's account; the account opens once every step is done. */
    static void step(JsonObject member, String key) {
        member.addProperty("wallet_" + key, "1");
        for (String done : STEPS) {
            if (!member.has("wallet_" + done)) {
                return;
            }
        }
        member.addProperty("walletOpen", "1");
    }

    /** Takes amount (fen) from the balance for an order or a withdrawal; more than the balance is refused. */
    static void debit(JsonObject member, long amount, String bizType, String orderId) throws StandinServer.ApiError {
        if (!member.has("walletOpen")) {
            throw new StandinServer.ApiError("30061", "账户未开通");
        }
        if (amount > balance(member)) {
            throw new StandinServer.ApiError("30063", "账户余额不足");
        }
        member.addProperty("balance", String.valueOf(balance(member) - amount));
        entry(member, orderId, bizType, amount, "-", "12".equals(bizType) ? "提现" : "订单支付");
    }

    private static long opened(JsonObject member, String amount) throws StandinServer.ApiError {
        if (!member.has("walletOpen")) {
            throw new StandinServer.ApiError("30061", "账户未开通");
        }
        if (!amount.matches("\\d+") || Long.parseLong(amount) <= 0) {
            throw new StandinServer.ApiError("30060", "金额错误");
        }
        return Long.parseLong(amount);
    }

    private String order(State state, JsonObject member, String bizType, long amount, String paymentName, String paymentId) {
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "W" + String.format("%03d", ++seq % 1000);
        JsonObject order = new JsonObject();
        order.addProperty("mainOrderId", id);
        order.addProperty("mobile", text(member, "mobile"));
        order.addProperty("memberCode", text(member, "memberCode"));
        order.addProperty("displayBizType", bizType);
        order.addProperty("tsmOrderType", "ACCOUNT");
        order.addProperty("writeAmount", String.valueOf(amount));
        order.addProperty("totalAmount", String.valueOf(amount));
        order.addProperty("paymentType", "1");
        order.addProperty("paymentName", paymentName);
        order.addProperty("paymentId", paymentId);
        order.addProperty("payStatus", "1");
        order.addProperty("tsmStatus", "0");
        String now = new SimpleDateFormat(OrderEndpoints.TIME).format(new Date());
        order.addProperty("createTime", now);
        order.addProperty("payTime", now);
        state.orders.put(id, order);
        return id;
    }

    private static void entry(JsonObject member, String orderId, String bizType, long amount, String symbol, String detail) {
        JsonObject row = new JsonObject();
        row.addProperty("mainOrderId", orderId);
        row.addProperty("orderBizType", bizType);
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("symbol", symbol);
        row.addProperty("consDetail", detail);
        row.addProperty("mainCreate", new SimpleDateFormat(OrderEndpoints.TIME).format(new Date()));
        purse(member).add(row);
    }

    private static JsonArray purse(JsonObject member) {
        return InvoiceEndpoints.array(member, "purse");
    }

    static long balance(JsonObject member) {
        return OrderEndpoints.amount(member, "balance");
    }
}

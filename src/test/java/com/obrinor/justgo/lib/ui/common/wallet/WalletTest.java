/*
 * Exercises an opened wallet: the balance, a recharge from the bound card, a withdrawal, the
 * statement and the refusals. setUp gives the member a bound card with pay password 123456, an
 * opened account of 5000 fen and the phone's agreement flag, then launches the app. open() goes by
 * ActivityType name, and payPassword() types digits on the popup keyboard, then waits for the
 * result. Balances are checked both on screen and in the member JSON, which a test may also change
 * between steps.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppHost host;
    private JsonObject member;

    /** Signed in with a bound debit card and an opened account of 50 元; the phone has accepted the account agreement. */
    @Before
    public void setUp() {
        host = new AppHost();
        member = MemberSetup.signIn(host.backend(), "13800138000");
        MemberSetup.bankCard(member, "123456", "6222021234567894");
        MemberSetup.openWallet(member, 5000);
        Application app = RuntimeEnvironment.getApplication();
        UserPref.getInstance(app).setFirstLaunch(false);
        UserPref.getInstance(app).setAgreeOpenWallet(app, true);
        host.launch();
        host.waitMs(2500);
    }

    private void open(ActivityType type) {
        host.open(type.name());
    }

    private void payPassword(String digits) {
        for (char c : digits.toCharArray()) {
            assertTrue(host.tapPopup("password_control_keyboard_num_" + c));
        }
        // Gives the payment request time to finish before the caller checks the result.
        host.waitMs(2500);
    }

    @Test
    public void walletHomeShowsBalanceAndOpensRecharge() {
        open(ActivityType.ACT_WALLET);
        assertEquals(WalletActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("50.00"));
        // With 50.00 in the account, the withdraw button is enabled.
        assertTrue(host.current().findViewById(com.obrinor.justgo.lib.R.id.btnWithdrawDeposit).isEnabled());
        host.tap("btnOk");
        assertEquals(WalletRechargeActivity.class, host.current().getClass());
        // The pay card's label ends with the last four digits of the bound number, 7894.
        assertTrue(host.screen(), host.screen().contains("工商银行(7894)"));
    }

    @Test
    public void rechargeThenWithdrawChangeBalanceAndLedger() {
        open(ActivityType.ACT_WALLET);
        host.tap("btnOk");
        host.type("etRechargeMoney", "100");
        host.tap("btnConfirm");
        payPassword("123456");
        assertTrue(host.screen(), host.screen().contains("支付成功"));
        host.waitMs(3000);
        assertEquals(WalletActivity.class, host.current().getClass());
        // 5000 + 10000 fen for the 100 recharge = 15000.
        assertEquals("15000", member.get("balance").getAsString());
        assertTrue(host.screen(), host.screen().contains("150.00"));

        host.tap("btnWithdrawDeposit");
        // The withdrawal offers the whole 150.00 to the same card.
        assertTrue(host.screen(), host.screen().contains("¥ 150.00") && host.screen().contains("工商银行(7894)"));
        host.tap("btnConfirm");
        payPassword("123456");
        assertEquals(WithdrawDepositResultActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("提现申请已提交"));
        // The whole balance is withdrawn, leaving 0.
        assertEquals("0", member.get("balance").getAsString());
        JsonArray purse = member.getAsJsonArray("purse");
        // The ledger keeps the recharge, type 5, first and the withdrawal, type 12, after it.
        assertEquals("5", purse.get(0).getAsJsonObject().get("orderBizType").getAsString());
        assertEquals("12", purse.get(1).getAsJsonObject().get("orderBizType").getAsString());
        // back on the wallet an empty balance closes it behind the coming-soon notice
        host.tap("btn_result");
        assertTrue(host.screen(), host.screen().contains("【即将开放，敬请期待】") && host.screen().contains("0.00"));
    }

    @Test
    public void statementListsEntriesUnderBothRoutes() {
        JsonArray purse = new JsonArray();
        // Type 5 with + and 10000 fen shows as account recharge +100.00; type 12 with - and 5000
        // fen shows as withdrawal -50.00.
        purse.add(entry("5", "10000", "+"));
        purse.add(entry("12", "5000", "-"));
        member.add("purse", purse);
        open(ActivityType.ACT_WALLET);
        host.tap("明细");
        assertEquals(WalletDetailActivity.class, host.current().getClass());
        String list = host.screen();
        assertTrue(list, list.contains("账户充值") && list.contains("+100.00") && list.contains("提现") && list.contains("-50.00"));
        // The withdrawal row is listed above the recharge row.
        assertTrue(list, list.indexOf("提现") < list.indexOf("账户充值"));
        host.back();
        // The direct route opens the same statement.
        open(ActivityType.ACT_WALLET_DETAIL);
        assertEquals(WalletDetailActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("账户充值"));
    }

    private static JsonObject entry(String type, String amount, String symbol) {
        JsonObject row = new JsonObject();
        row.addProperty("mainOrderId", "W" + type);
        row.addProperty("orderBizType", type);
        row.addProperty("amount", amount);
        row.addProperty("symbol", symbol);
        // The day comes from the type's length: "5" gives day 1 and "12" gives day 2, so the
        // withdrawal is the later entry.
        row.addProperty("mainCreate", "2024-05-0" + type.length() + " 10:00:00");
        return row;
    }

    @Test
    public void withdrawMoreThanTheBalanceIsRefused() {
        open(ActivityType.ACT_WALLET);
        host.tap("btnWithdrawDeposit");
        member.addProperty("balance", "2000");  // spent elsewhere after the wallet loaded
        // The screen still offers the 50.00 it loaded, which is more than the 2000 fen now held.
        host.tap("btnConfirm");
        payPassword("123456");
        assertEquals(WithdrawDepositResultActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("提现失败"));
        assertEquals("2000", member.get("balance").getAsString());
        // A refused withdrawal leaves no ledger entry.
        assertFalse(member.has("purse"));
    }

    @Test
    public void rechargeRefusesSmallAmountAndWrongPayPassword() {
        open(ActivityType.ACT_WALLET);
        host.tap("btnOk");
        host.type("etRechargeMoney", "5");
        // 5 is below the minimum of 10 元, so a hint shows and confirm is disabled.
        assertTrue(host.screen(), host.screen().contains("最小充值金额为10元"));
        assertFalse(host.current().findViewById(com.obrinor.justgo.lib.R.id.btnConfirm).isEnabled());
        host.type("etRechargeMoney", "20");
        host.tap("btnConfirm");
        // A wrong password reports two tries left and offers to retry.
        payPassword("654321");
        assertTrue(host.screen(), host.screen().contains("支付密码错误，还可输入2次") && host.screen().contains("重新输入"));
        // No recharge is made, so the balance stays at 5000.
        assertEquals("5000", member.get("balance").getAsString());
    }

    @Test
    public void serverFlagOffShowsComingSoonAndClosesWallet() {
        // With wallet_idImg removed, the wallet shows the coming-soon notice, and confirming it
        // closes the wallet.
        member.remove("wallet_idImg");
        open(ActivityType.ACT_WALLET);
        host.tap("btnOk");
        assertTrue(host.screen(), host.screen().contains("【即将开放，敬请期待】"));
        host.tap("确定");
        assertFalse(host.current() instanceof WalletActivity);
    }
}

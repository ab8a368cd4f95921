/*
 * Robolectric tests of the recharge payment screen, plus static helpers that MyOderActivityTest
 * imports. signedInMember prepares and signs in a member with a bank card and account balance.
 * openRechargeOrder starts PayOrderDetailActivity with recharge extras. typePayPassword taps a
 * password on the popup keypad, notifyPaid posts the payment provider's callback to the backend,
 * and onlyOrder returns the single stored order. Tests choose Alipay or the account, tap btnOk,
 * then check the screen reached, the order's payStatus and the member's balance in cents.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.property.result.FlyRechargeResultActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.alipay.AliPayHelper;
import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying a recharge order (the appointment recharge of a bound Nanjing card, as NfcRechargeActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailActivityTest {
    /**
     * All helpers sign in this one mobile, so tests in both order test classes share the same
     * member setup.
     */
    static final String MOBILE = "13800000001";
    AppHost host;
    /**
     * The backend's member record; the balance read from it after paying shows the backend's
     * debits.
     */
    JsonObject member;

    @Before
    public void start() {
        host = new AppHost();
        member = signedInMember(host);
    }

    /** A member with pay password 123456, a bound debit card and ￥200.00 in the account, signed in; the app started. */
    static JsonObject signedInMember(AppHost host) {
        JsonObject member = MemberSetup.signIn(host.backend(), MOBILE);
        MemberSetup.bankCard(member, "123456", "6222021234567894");
        MemberSetup.openWallet(member, 20000);
        // Signs in again once the bank card and wallet are on the member record.
        MemberSetup.signIn(host.backend(), MOBILE);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        // The tab fragments are kept in a static cache; a new process starts with new ones.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        // Launches only after the fragment cache and first-launch flag are reset.
        host.launch();
        host.waitMs(2500);
        return member;
    }

    @After
    public void unpaid() {
        // Clears the static Alipay paid flag that a test may set, so later tests start with Alipay
        // answering unpaid.
        AliPayHelper.setPaidForTest(false);
    }

    /** Opens the order screen with the extras NfcRechargeActivity passes for a bound Jiangsu card (order type 11). */
    static void openRechargeOrder(AppHost host, String amount) {
        TsmCard card = new TsmCard();
        card.setCardNo("3201000012345678");
        card.setSetsmCode("YT");
        card.setBusType(BusCardType.JstNfcCard.getCardTypeCode());
        Intent intent = new Intent(host.current(), PayOrderDetailActivity.class);
        // Order type 11; the amount is a string in cents, so "5000" is shown as ￥50.00.
        intent.putExtra("order_type", 11);
        intent.putExtra("tsm_order_amount", amount);
        intent.putExtra("tsm_card", card);
        intent.putExtra("displayBizType", "2");
        intent.putExtra("flag_city_code", "320100");
        // Started for a result with request code 1000 from whichever screen is current; settle
        // lets the order screen come up.
        host.current().startActivityForResult(intent, 1000);
        host.settle();
    }

    static void typePayPassword(AppHost host, String password) {
        for (char c : password.toCharArray()) {
            // One popup key per digit; a key that is not found fails the test at once.
            assertTrue(host.tapPopup(String.valueOf(c)));
        }
        // Time for the payment answer and the next screen after the last digit.
        host.waitMs(1500);
    }

    /** What the payment provider's server does once the member paid: it tells the backend. */
    static String notifyPaid(AppHost host, String orderId) {
        try {
            // Posts {"mainOrderId":"<id>"} to the backend's /pay/notify, as the provider's server
            // would after payment.
            HttpURLConnection c = (HttpURLConnection) new URL(host.backend().getUrl() + "/pay/notify").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"mainOrderId\":\"" + orderId + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            // With the \A delimiter, next() returns the whole response body as one token.
            return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // Wrapped unchecked so callers need not declare IOException.
            throw new IllegalStateException(e);
        }
    }

    static JsonObject onlyOrder(AppHost host) {
        // Fails unless exactly one order exists, so a repeated payment that made a second order is
        // caught.
        assertEquals(1, host.backend().state.orders.size());
        return host.backend().state.orders.values().iterator().next();
    }

    @Test
    public void alipayAnswersUnpaidThenPaidOrderReachesItsResult() {
        openRechargeOrder(host, "5000");
        String screen = host.screen();
        assertTrue(screen, screen.contains("￥50.00") && screen.contains("支付宝") && screen.contains("我的账户"));
        assertTrue(host.tap("支付宝"));
        assertTrue(host.tap("btnOk"));
        host.waitMs(1500);
        assertEquals(PayResultActivity.class, host.current().getClass());
        // With the paid flag unset, Alipay ends in 支付失败！ and the order keeps payStatus "0".
        assertTrue(host.screen().contains("支付失败！"));
        JsonObject order = onlyOrder(host);
        assertEquals("0", order.get("payStatus").getAsString());

        // 重新支付 returns to the same order's payment screen.
        assertTrue(host.tap("重新支付"));
        assertEquals(PayOrderDetailActivity.class, host.current().getClass());
        // Alipay now reports paid, and the notify posted to the backend must be answered with a
        // body containing "0000".
        AliPayHelper.setPaidForTest(true);
        assertTrue(host.tap("btnOk"));
        assertTrue(notifyPaid(host, order.get("mainOrderId").getAsString()).contains("0000"));
        host.waitMs(1500);
        assertEquals(FlyRechargeResultActivity.class, host.current().getClass());
        // The only order becomes payStatus "1", so retrying did not create a new order.
        assertEquals("1", onlyOrder(host).get("payStatus").getAsString());
    }

    @Test
    public void accountBalancePaidWithPasswordSettlesOnServer() {
        openRechargeOrder(host, "5000");
        assertTrue(host.tap("我的账户"));
        assertTrue(host.tap("btnOk"));
        typePayPassword(host, "123456");
        assertEquals(FlyRechargeResultActivity.class, host.current().getClass());
        assertEquals("1", onlyOrder(host).get("payStatus").getAsString());
        // The account is charged once: 20000 - 5000 = 15000.
        assertEquals("15000", member.get("balance").getAsString());
    }

    @Test
    public void wrongPayPasswordOffersReentryAndChargesOnlyOnce() {
        openRechargeOrder(host, "2000");
        assertTrue(host.tap("我的账户"));
        assertTrue(host.tap("btnOk"));
        typePayPassword(host, "654321");
        String screen = host.screen();
        // A wrong password leaves 2 tries and offers 重新输入, without paying or charging: the balance
        // stays 20000.
        assertTrue(screen, screen.contains("支付密码错误，还可输入2次") && screen.contains("重新输入"));
        assertEquals("0", onlyOrder(host).get("payStatus").getAsString());
        assertEquals("20000", member.get("balance").getAsString());

        assertTrue(host.tap("重新输入"));
        typePayPassword(host, "123456");
        assertEquals(FlyRechargeResultActivity.class, host.current().getClass());
        // Only the correct entry charges: 20000 - 2000 = 18000.
        assertEquals("18000", member.get("balance").getAsString());
    }

    @Test
    public void orderPaidMeanwhileIsNotPaidAgain() {
        openRechargeOrder(host, "5000");
        assertTrue(host.tap("支付宝"));
        assertTrue(host.tap("btnOk"));
        host.waitMs(1500);
        assertTrue(host.tap("重新支付"));
        // The order is settled on the backend while its payment screen is open again.
        notifyPaid(host, onlyOrder(host).get("mainOrderId").getAsString());

        assertTrue(host.tap("btnOk"));
        host.waitMs(1500);
        String screen = host.screen();
        // A second attempt shows the already-paid notice and goes to the result screen.
        assertTrue(screen, screen.contains("您已支付成功，无需再次支付！"));
        assertEquals(FlyRechargeResultActivity.class, host.current().getClass());
    }
}

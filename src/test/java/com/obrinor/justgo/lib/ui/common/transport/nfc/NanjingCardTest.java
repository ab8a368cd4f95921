/*
 * Robolectric tests of a Nanjing transit card tapped on the NFC scan screen. The card's balance on
 * the backend is set to match the card first, and the scan screen is polled until it shows the
 * card number. Without real-name verification, recharge is refused but the card's records can be
 * read. With it, an Alipay payment leads the backend to authorise a load that is written onto the
 * card, checked by the order's tsmStatus and the card's own balance.
 */
package com.obrinor.justgo.lib.ui.common.transport.nfc;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.CardSearchActivityTest;
import com.obrinor.justgo.lib.ui.common.transport.search.RecordSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.alipay.AliPayHelper;
import standin.backend.MemberSetup;
import standin.card.NanjingCard;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NanjingCardTest {

    @Test
    public void nanjingCardIsReadThroughItsSdkAndNotRechargedWithoutRealName() {
        AppHost host = NfcScanActivityTest.start();
        NanjingCard card = new NanjingCard("3201000012345678", 2000, "20200101");
        // A ride of 300 leaves 2000 - 300 = 1700, the balance also set on the server.
        assertTrue(card.ride(300));
        CardSearchActivityTest.loadedOnServer(host, card.cardNo(), 1700);
        assertTrue(host.tapCard(card));
        // Polls up to 50 times at 200 ms, 10 s in all, for the card number to appear.
        for (int i = 0; i < 50 && !host.screen().contains("卡号:3201000012345678"); i++) {
            host.waitMs(200);
        }
        assertEquals(NfcScanActivity.class, host.current().getClass());
        String scan = host.screen();
        // The balance 1700 is shown as 17.00.
        assertTrue(scan, scan.contains("卡号:3201000012345678") && scan.contains("17.00"));

        host.tap("cb_agree");
        host.tap("btnOk");
        // Recharging without real-name verification is stopped by a prompt; 取消 closes it.
        assertTrue(host.screen().contains("充值前需实名认证"));
        host.tap("取消");

        assertTrue(host.tapCard(card));
        host.waitMs(1000);
        host.tap("record");
        assertEquals(RecordSearchActivity.class, host.current().getClass());
        String records = host.screen();
        // The records show the card number, the 17.00 balance and the 300 ride as -3.00.
        assertTrue(records, records.contains("卡号:3201000012345678") && records.contains("17.00") && records.contains("-3.00"));
    }

    @Test
    public void realNamedMemberPaysAndTheCardServerAuthorisesTheLoadWrittenOntoTheNanjingCard() {
        AppHost host = NfcScanActivityTest.start();
        // Marks the member verified, then signs in again.
        host.backend().state.members.get("13800000001").addProperty("isAuth", "1");
        MemberSetup.signIn(host.backend(), "13800000001");
        NanjingCard card = new NanjingCard("3201000012345678", 1700, "20200101");
        CardSearchActivityTest.loadedOnServer(host, card.cardNo(), 1700);
        assertTrue(host.tapCard(card));
        for (int i = 0; i < 50 && !host.screen().contains("卡号:3201000012345678"); i++) {
            host.waitMs(200);
        }
        // Picks 20.00元, accepts the terms and goes to payment.
        host.tap("20.00元");
        host.tap("cb_agree");
        host.tap("btnOk");
        assertEquals(PayOrderDetailActivity.class, host.current().getClass());
        host.tap("支付宝");
        AliPayHelper.setPaidForTest(true);
        NfcScanActivityTest.notifyPaidOnce(host);
        host.tap("btnOk");
        JsonObject order = null;
        // Waits up to 75 times 200 ms, 15 s in all, until the order's tsmStatus is "1" and
        // PayResultActivity is showing.
        for (int i = 0; i < 75 && (order == null || !"1".equals(order.get("tsmStatus").getAsString())
                || !(host.current() instanceof PayResultActivity)); i++) {
            host.waitMs(200);
            order = host.backend().state.orders.isEmpty() ? null : host.backend().state.orders.values().iterator().next();
        }
        // The 2000 load is written onto the card: 1700 + 2000 = 3700, shown as 37.00.
        assertEquals(3700, card.balance());
        assertEquals("1", order.get("tsmStatus").getAsString());
        assertEquals(PayResultActivity.class, host.current().getClass());
        String result = host.screen();
        assertTrue(result, result.contains("充值成功") && result.contains("37.00"));
    }
}

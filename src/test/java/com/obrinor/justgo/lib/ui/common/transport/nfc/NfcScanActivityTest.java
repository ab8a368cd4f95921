/*
 * Drives the app through AppHost to check what a tapped transit card shows, and how a recharge is
 * paid and then written onto the card. start() brings a signed-in host to the main screen with NFC
 * on, and card() builds the held card. Each test taps that card, follows the screens, and checks
 * both the screen text and the backend's state. A recharge needs a payment notice: notifyPaidOnce
 * posts it from a background thread, while paidNotWritten turns NFC off before the last
 * pay-password digit so the write fails. Other test classes call these public helpers, so changing
 * their end state changes those tests.
 */
package com.obrinor.justgo.lib.ui.common.transport.nfc;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;
import com.obrinor.justgo.lib.ui.common.transport.search.RecordSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import common.alipay.AliPayHelper;
import standin.backend.MemberSetup;
import standin.card.TransitCard;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NfcScanActivityTest {

    /** Signed in, past the guide, NFC on, on the main screen. */
    public static AppHost start() {
        AppHost host = new AppHost();
        // Cleared before launch() so the app starts past the guide screen.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        MemberSetup.signIn(host.backend(), "13800000001");
        host.launch();
        // Gives the launch time to reach the main screen before permissions are answered and NFC
        // is switched on.
        host.waitMs(2500);
        host.answerPermissions(true);
        host.nfc(true);
        return host;
    }

    /** A Shenzhen card with 12.34 yuan that paid a 2.00 bus ride and a 3.00 metro ride. */
    public static TransitCard card() {
        // The balance is in fen: 1234 is shown as 12.34.
        TransitCard card = new TransitCard("5100123456", "20", 1234, "20200101");
        // The two rides take 200 and 300 fen, leaving 734, which the screens show as 7.34; &&
        // stops at the first ride that fails, so the one assert covers both.
        assertTrue(card.ride(200, false, "0000B1000001") && card.ride(300, true, "000091000001"));
        return card;
    }

    @Test
    public void tappedCardShowsBalanceAndRecordsAndACardOfACityWithoutNfcRechargeIsRefused() {
        AppHost host = start();
        assertTrue(host.tapCard(card()));
        assertEquals(NfcScanActivity.class, host.current().getClass());
        String scan = host.screen();
        // 7.34 is the 1234 start less both rides.
        assertTrue(scan, scan.contains("卡号:5100123456") && scan.contains("7.34"));
        host.tap("record");
        assertEquals(RecordSearchActivity.class, host.current().getClass());
        String records = host.screen();
        assertTrue(records, records.contains("-3.00") && records.contains("-2.00"));

        host.tap("imgBtn_left");
        // This card differs from card() in its second argument, "01" instead of "20", and the scan
        // screen refuses it with the text that recharge of this card is not yet supported.
        assertTrue(host.tapCard(new TransitCard("5100999999", "01", 500, "20200101")));
        assertTrue(host.screen().contains("暂未支持该卡的充值"));
    }

    @Test
    public void tappedOverdrawnCardShowsItsNegativeBalance() {
        AppHost host = start();
        // A negative balance of -100 fen must show with its sign, as -1.00.
        assertTrue(host.tapCard(new TransitCard("5100123456", "20", -100, "20200101")));
        String scan = host.screen();
        assertTrue(scan, scan.contains("卡号:5100123456") && scan.contains("-1.00"));
    }

    @Test
    public void rechargeIsPaidThenWrittenOntoTheCardAndNotOrderedWithoutAgreement() {
        AppHost host = start();
        TransitCard card = card();
        host.tapCard(card);
        host.tap("20.00元");
        // Without cb_agree ticked, btnOk only shows the prompt to read and agree to the recharge
        // agreement, and no order screen opens.
        host.tap("btnOk");
        assertTrue(host.screen().contains("请先阅读并同意《充值协议》"));
        assertEquals(NfcScanActivity.class, host.current().getClass());

        host.tap("cb_agree");
        host.tap("btnOk");
        assertEquals(PayOrderDetailActivity.class, host.current().getClass());
        host.tap("支付宝");
        // The pay helper is set to report success, and the notify watcher is already polling
        // before btnOk pays, so the backend gets the channel's notice as soon as the order exists.
        AliPayHelper.setPaidForTest(true);
        notifyPaidOnce(host);
        host.tap("btnOk");
        host.waitMs(1500);
        assertEquals(PayResultActivity.class, host.current().getClass());
        String result = host.screen();
        assertTrue(result, result.contains("充值成功") && result.contains("27.34"));
        // 734 + 2000 fen for the 20.00 recharge = 2734.
        assertEquals(2734, card.balance());
        // The newest record comes first; this test does not fix its last 14 digits, so only their
        // count is checked.
        assertTrue(card.records().getFirst().matches("0000000000000007D002112233445566\\d{14}"));
        // The first order in the backend's state is taken as this recharge's order.
        JsonObject order = host.backend().state.orders.values().iterator().next();
        assertEquals("1", order.get("tsmStatus").getAsString());
    }

    @Test
    public void rechargeWrittenWithNfcOffFailsAndIsWrittenOnTheCardsNextTap() {
        AppHost host = start();
        MemberSetup.bankCard(host.backend().state.members.get("13800000001"), "123456", "6222021234567890123");
        MemberSetup.signIn(host.backend(), "13800000001");
        TransitCard card = card();
        paidNotWritten(host, card);
        assertEquals(PayResultActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("写卡失败"));
        // Still 734: the payment went through but the write failed, so nothing was added.
        assertEquals(734, card.balance());

        host.back();
        host.nfc(true);
        assertTrue(host.tapCard(card));
        // The next tap finds the paid but unwritten 10.00 order and offers to write it.
        assertTrue(host.screen(), host.screen().contains("您有10.00元订单未写卡"));
        host.tap("去写卡");
        // Polls up to 50 times at 200 ms, about 10 s, for the success text.
        for (int i = 0; i < 50 && !host.screen().contains("充值成功"); i++) host.waitMs(200);
        assertTrue(host.screen(), host.screen().contains("17.34"));
        // 734 + 1000 fen for the 10.00 order = 1734.
        assertEquals(1734, card.balance());
    }

    /** Recharges 10.00 onto the held card, paid by bank card (pay password 123456); NFC goes off before the card is written. */
    public static void paidNotWritten(AppHost host, TransitCard card) {
        assertTrue(host.tapCard(card));
        host.tap("10.00元");
        host.tap("cb_agree");
        host.tap("btnOk");
        host.tap("工商银行(0123)");
        host.tap("btnOk");
        // Five digits go in with NFC on; NFC is turned off before the sixth digit, which completes
        // the payment, so the card cannot be written after it.
        for (char c : "12345".toCharArray()) assertTrue(host.tapPopup(String.valueOf(c)));
        host.nfc(false);
        assertTrue(host.tapPopup("6"));
        host.waitMs(1500);
    }

    /** The pay channel's server notifies the backend as soon as the app has paid an order through it. */
    public static void notifyPaidOnce(AppHost host) {
        // Polls the backend's orders up to 400 times at 25 ms, about 10 s. The list copy lets the
        // loop iterate while the app's requests add orders. It posts one notice for the first
        // matching order and stops; if none appears in time, or the thread is interrupted, nothing
        // is posted.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 400; i++) {
                for (JsonObject o : new ArrayList<>(host.backend().state.orders.values())) {
                    // The order to notify is one that has a paymentType and whose payStatus is
                    // "0".
                    if (o.has("paymentType") && "0".equals(o.get("payStatus").getAsString())) {
                        post(host, "/pay/notify", "{\"mainOrderId\":\"" + o.get("mainOrderId").getAsString() + "\"}");
                        return;
                    }
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a watcher still polling when the test ends does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    static void post(AppHost host, String path, String json) {
        try {
            // setDoOutput makes HttpURLConnection send a POST; reading the response forces the
            // request and raises IOException on an error status, which is rethrown unchecked.
            HttpURLConnection c = (HttpURLConnection) new URL(host.backend().getUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes("UTF-8"));
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

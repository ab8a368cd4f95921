package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivityTest;
import com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivity;
import com.obrinor.justgo.lib.ui.common.property.result.FlyRechargeResultActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.AddCardActivityTest;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.card.TransitCard;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlyRechargeBookingTest {

    /**
     * In 广州 (the location setting), a member with a bank card (pay password 123456) books 10.00 for its bound card from
     * the card's 充值 on the home page, agrees and pays by bank card; ends on the booking result.
     */
    public static void book(AppHost host) {
        System.setProperty("amap.location", "23.13,113.26,广东省,广州市,020");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("recharge"));
        host.waitMs(1500);
        assertEquals(NfcRechargeActivity.class, host.current().getClass());
        host.tap("10.00元");
        host.tap("cb_agree");
        host.tap("btnOk");
        host.waitMs(1500);
        assertEquals(PayOrderDetailActivity.class, host.current().getClass());
        OpenCardActivityTest.payByBankCard(host);
        host.waitMs(1500);
        assertEquals(FlyRechargeResultActivity.class, host.current().getClass());
    }

    @Test
    public void bookingForABoundCardIsPaidThenWrittenOnItsNextTapAndNotOrderedWithoutAgreement() {
        AppHost host = NfcScanActivityTest.start();
        MemberSetup.bankCard(host.backend().state.members.get("13800000001"), "123456", "6222021234567890123");
        MemberSetup.signIn(host.backend(), "13800000001");
        TransitCard card = NfcScanActivityTest.card();
        AddCardActivityTest.bind(host, card);
        System.setProperty("amap.location", "23.13,113.26,广东省,广州市,020");
        host.launch();
        host.waitMs(2500);
        host.tap("recharge");
        host.waitMs(1500);
        host.tap("10.00元");
        host.tap("btnOk");
        assertTrue(host.screen().contains("请先阅读并同意《充值协议》"));
        assertEquals(NfcRechargeActivity.class, host.current().getClass());

        book(host);
        JsonObject order = host.backend().state.orders.values().iterator().next();
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals(734, card.balance());

        host.launch();
        host.waitMs(2500);
        assertTrue(host.tapCard(card));
        for (int i = 0; i < 50 && !host.screen().contains("您有10.00元订单未写卡"); i++) {
            host.waitMs(200);
        }
        host.tap("去写卡");
        for (int i = 0; i < 50 && !(host.current() instanceof PayResultActivity); i++) {
            host.waitMs(200);
        }
        assertEquals(PayResultActivity.class, host.current().getClass());
        String result = host.screen();
        assertTrue(result, result.contains("充值成功") && result.contains("17.34"));
        assertEquals(1734, card.balance());
        assertEquals("1", order.get("tsmStatus").getAsString());
    }
}

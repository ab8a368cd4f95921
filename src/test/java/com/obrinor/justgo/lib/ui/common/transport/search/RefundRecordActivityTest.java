/*
 * Checks refunds of a tapped card's rides. The refund entry in settings opens the NFC scan screen,
 * and tapping the card lists its consumption rows. A refund is granted as a coupon only once the
 * member is real-named. The test edits the member's JSON in the backend directly, then signs in
 * again before retrying.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivity;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.MemberSetup;
import standin.card.TransitCard;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefundRecordActivityTest {

    @Test
    public void consumptionOfATappedCardIsRefundedAsACouponOnlyForARealNamedMember() {
        AppHost host = NfcScanActivityTest.start();
        TransitCard card = NfcScanActivityTest.card();
        host.tap("我的");
        host.tap("rl_mine_setting");
        host.tap("退款");
        assertEquals(NfcScanActivity.class, host.current().getClass());
        assertTrue(host.tapCard(card));
        assertEquals(RefundRecordActivity.class, host.current().getClass());
        // Polls up to 50 times at 200 ms for the rows to load.
        for (int i = 0; i < 50 && !host.screen().contains("-2.00"); i++) {
            host.waitMs(200);
        }
        String rows = host.screen();
        assertTrue(rows, rows.contains("-3.00") && rows.contains("-2.00") && rows.contains("(余额￥7.34)"));
        // a refundable ride's button reads 退款
        assertTrue(rows, rows.contains("[tap tvStatus2] 退款") && !rows.contains("状态"));

        host.tap("tvStatus2");
        assertTrue(host.screen().contains("您尚未实名，是否实名？"));
        host.tap("取消");
        JsonObject member = host.backend().state.members.get("13800000001");
        // Cancelling the real-name prompt leaves the member without any coupon.
        assertFalse(member.has("coupons"));

        member.addProperty("isAuth", "1");
        MemberSetup.signIn(host.backend(), "13800000001");
        host.tap("tvStatus2");
        for (int i = 0; i < 50 && !host.screen().contains("正在申请"); i++) {
            host.waitMs(200);
        }
        JsonArray coupons = member.getAsJsonArray("coupons");
        JsonObject refund = coupons.get(coupons.size() - 1).getAsJsonObject();
        // The coupon's 300 fen equals the 3.00 metro ride from card().
        assertEquals("300", refund.get("reducePrice").getAsString());

        // Waits 14 s, after which the coming-soon text is expected.
        host.waitMs(14000);
        assertTrue(host.screen().contains("敬请期待"));
        host.back();
        assertTrue(host.tapCard(card));
        assertEquals(RefundRecordActivity.class, host.current().getClass());
        // Tapping the card again shows the refunded ride as 已退款 (refunded).
        assertTrue(host.screen().contains("已退款"));
    }
}

/*
 * Checks that a bus card held in the phone's wallet is topped up only after the recharge agreement
 * is ticked and the order is paid. The card opened by OpenCardActivityTest is reached through the
 * Mine tab and the bus-card list. The test then pays from the account with a six-digit pay
 * password and reads the wallet card's balance and records directly.
 */
package com.obrinor.justgo.lib.ui.common.transport.recharge;

import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivityTest;
import com.obrinor.justgo.lib.ui.common.property.order.PayOrderDetailActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;
import standin.wallet.TransitWalletService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NfcRechargeActivityTest {

    @Test
    public void phoneCardIsToppedUpThroughTheWalletAfterPayingAndNotOrderedWithoutAgreement() {
        AppHost host = OpenCardActivityTest.start();
        OpenCardActivityTest.openCard(host);
        TransitWalletService.Card card = OpenCardActivityTest.wallet.cards.get("t_yt_lnt");
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        host.tap("我的公交卡");
        host.waitMs(1500);
        host.tap("cv_bus_card");
        host.tap("rl_bus_card_recharge");
        host.waitMs(1500);
        assertEquals(NfcRechargeActivity.class, host.current().getClass());
        host.tap("20.00元");
        host.tap("btnOk");
        assertEquals(NfcRechargeActivity.class, host.current().getClass());
        // Still 5000 fen: btnOk without the agreement neither orders nor tops up.
        assertEquals(5000, card.balance);

        host.tap("cb_agree");
        host.tap("btnOk");
        host.waitMs(1500);
        assertEquals(PayOrderDetailActivity.class, host.current().getClass());
        host.tap("我的账户");
        host.tap("btnOk");
        // Each digit is tapped on the pay-password popup, and all six taps must land.
        for (char c : "123456".toCharArray()) {
            assertTrue(host.tapPopup(String.valueOf(c)));
        }
        host.waitMs(3000);
        assertEquals(PayResultActivity.class, host.current().getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("充值成功") && screen.contains("￥70.00"));
        // 5000 + 2000 fen for the 20.00 recharge = 7000, shown as ￥70.00.
        assertEquals(7000, card.balance);
        assertEquals(2, card.records.size());
    }
}

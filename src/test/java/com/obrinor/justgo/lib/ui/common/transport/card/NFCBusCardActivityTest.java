/*
 * Robolectric test of a phone-wallet transit card, opened through OpenCardActivityTest's helpers.
 * From Mine's card list it sets the card as default and checks the backend member record. It then
 * deletes the card through the confirm screen and checks that the wallet service keeps the card
 * after cancelling and has no cards after confirming.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import com.obrinor.justgo.lib.ui.common.onestop.ApplyResultActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.ConfirmInfoActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;
import standin.wallet.TransitWalletService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NFCBusCardActivityTest {

    @Test
    public void phoneCardIsSetDefaultThenDeletedFromTheWalletAfterConfirming() {
        AppHost host = OpenCardActivityTest.start();
        OpenCardActivityTest.openCard(host);
        TransitWalletService wallet = OpenCardActivityTest.wallet;
        // The card number is read from the wallet's "t_yt_lnt" entry and then looked for on screen
        // and in the backend.
        String cardNo = wallet.cards.get("t_yt_lnt").cardNo;
        // Launches again so the test starts from the main screen.
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        host.tap("我的公交卡");
        host.waitMs(1500);
        host.tap("cv_bus_card");
        assertEquals(NFCBusCardActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("卡号:" + cardNo));
        host.tap("set_default_card");
        assertTrue(host.screen().contains("设置成功"));
        // The default is stored on the member record of OpenCardActivityTest's mobile.
        assertEquals(cardNo, host.backend().state.members.get(OpenCardActivityTest.MOBILE).get("defaultCardNo").getAsString());

        host.tap("销卡");
        host.waitMs(1500);
        assertEquals(ConfirmInfoActivity.class, host.current().getClass());
        // The confirm screen shows ￥50.00 and takes a name and an account before 销卡.
        assertTrue(host.screen().contains("￥50.00"));
        host.type("tv_real_name", "张三");
        host.type("tv_bank_number", "zhangsan@example.com");
        host.tap("销卡");
        // 取消 keeps both the screen and the card in the wallet.
        host.tap("取消");
        assertEquals(ConfirmInfoActivity.class, host.current().getClass());
        assertTrue(wallet.cards.containsKey("t_yt_lnt"));
        host.tap("销卡");
        host.tap("确认");
        host.waitMs(3000);
        assertEquals(ApplyResultActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("销卡成功"));
        // After 确认 the result screen reports 销卡成功 and the wallet has no cards left.
        assertTrue(wallet.cards.isEmpty());
    }
}

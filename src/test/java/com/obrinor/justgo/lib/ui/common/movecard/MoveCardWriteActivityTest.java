/*
 * Tests moving a physical transit card's balance onto a new phone card. The move helper walks the
 * home channel: intro, NFC read of the card, a details page showing the card number, then 下一步. The
 * tests then check the page, the physical card, the phone wallet and the backend order. An empty
 * card is stopped on the details page with nothing written anywhere. A card holding 1234 ends at
 * 0, with a phone card holding 1234 (shown as 12.34) and an order naming the phone card. A card
 * swapped in before 下一步 ends on the failure page, and the retry fails again without moving any
 * balance.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivityTest;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.card.NanjingCard;
import standin.card.TransitCard;
import standin.host.AppHost;
import standin.wallet.TransitWalletService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoveCardWriteActivityTest {

    /** From the home channel: intro, tap the card, free mode, order; the card is moved by the TSM. */
    static void move(AppHost host, TransitCard card) {
        // Each assertTrue around tap or tapCard requires that call to report success, so a missing
        // entry fails at the step where it is missing.
        assertTrue(host.tap("移卡"));
        assertEquals(MoveCardIntroduceActivity.class, host.current().getClass());
        host.tap("btnOk");
        assertEquals(MoveCardNfcActivity.class, host.current().getClass());
        assertTrue(host.tapCard(card));
        host.waitMs(1500);
        assertEquals(MoveCardDetailsActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("卡号:" + card.cardNo()));
        host.tap("btnNext");
        // Callers that expect the TSM write to run wait longer on their own after this.
        host.waitMs(3000);
    }

    @Test
    public void balanceLeavesThePhysicalCardForANewPhoneCardButAnEmptyCardIsNotMoved() {
        AppHost host = OpenCardActivityTest.start();
        // The third argument is the balance: 0 here and 1234 for the card below, which
        // card.balance() reads back.
        TransitCard empty = new TransitCard("5100123457", "20", 0, "20200101");
        move(host, empty);
        assertEquals(MoveCardDetailsActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("卡内余额为0，无法移卡"));
        // Neither the wallet nor the card's record list changed, so the refusal came before any
        // write.
        assertTrue(OpenCardActivityTest.wallet.cards.isEmpty() && empty.records().isEmpty());

        // Relaunching puts the second move back on the home screen.
        host.launch();
        host.waitMs(2500);
        TransitCard card = new TransitCard("5100123456", "20", 1234, "20200101");
        move(host, card);
        // A long wait so that both the issue and the write to the physical card finish.
        host.waitMs(25000);
        assertEquals(OpenCardSuccessActivity.class, host.current().getClass());
        assertEquals(0, card.balance());
        // The first record on the physical card must be a fixed 32-character prefix followed by 14
        // digits.
        assertTrue(card.records().getFirst().matches("0000000000000004D206112233445566\\d{14}"));
        TransitWalletService.Card phone = OpenCardActivityTest.wallet.cards.get("t_yt_lnt");
        assertEquals(1234, phone.balance);
        String screen = host.screen();
        assertTrue(screen, screen.contains("移卡成功") && screen.contains("卡号:" + phone.cardNo) && screen.contains("12.34"));
        // The first order that has a sipOrderNo field is the one checked. It must name the new
        // phone card and have tsmStatus 1.
        JsonObject order = host.backend().state.orders.values().stream().filter(o -> o.has("sipOrderNo")).findFirst().get();
        assertEquals(phone.cardNo, order.get("cardNumber").getAsString());
        assertEquals("1", order.get("tsmStatus").getAsString());
    }

    @Test
    public void aMoveFailedOnAnotherCardIsRetriedFromTheFailurePage() {
        AppHost host = OpenCardActivityTest.start();
        TransitCard card = new TransitCard("5100123456", "20", 1234, "20200101");
        TransitCard other = new NanjingCard("3201000012345678", 2000, "20200101");
        assertTrue(host.tap("移卡") && host.tap("btnOk") && host.tapCard(card));
        host.waitMs(1500);
        // Another card comes to the phone before 下一步: the write page loses the card read and takes the other one,
        // the Nanjing card, whose move the TSM refuses.
        assertTrue(host.tapCard(other) && host.tap("btnNext"));
        host.waitMs(3000);
        // Tapping the held card again at the write step makes the refused move end on the failure
        // page.
        assertTrue(host.tapCard(other));
        Activity failed = host.current();
        assertEquals(MoveCardFailedActivity.class, failed.getClass());
        // 重试 with that card still held: the recharge goes to the TSM again, which refuses it again.
        assertTrue(host.tap("again"));
        assertEquals(MoveCardFailedActivity.class, host.current().getClass());
        // A new failure page instance, which shows that the retry ran rather than leaving the old
        // page in place.
        assertNotSame(failed, host.current());
        // Both balances are untouched, so nothing was taken from either card.
        assertTrue(card.balance() == 1234 && other.balance() == 2000);
    }
}

/*
 * Checks the two routes of the card query screen to a card's records: tapping a card reads the
 * records off the card, while typing a number looks them up on the backend. loadedOnServer puts
 * the backend's copy of the card in place before the typed search, which needs that copy to return
 * a record.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardSearchActivityTest {

    @Test
    public void recordsOfATappedCardAndOfATypedNumberAndAShortNumberIsRefused() {
        AppHost host = NfcScanActivityTest.start();
        host.tap("查询");
        assertEquals(CardSearchActivity.class, host.current().getClass());
        // card() holds a 2.00 ride, a 3.00 ride and 7.34 left, and the record screen must show all
        // three.
        assertTrue(host.tapCard(NfcScanActivityTest.card()));
        assertEquals(RecordSearchActivity.class, host.current().getClass());
        String onCard = host.screen();
        assertTrue(onCard, onCard.contains("-3.00") && onCard.contains("-2.00") && onCard.contains("7.34"));

        host.tap("imgBtn_left");
        // Eight digits are refused with the prompt to enter a correct card number; the full
        // ten-digit number below is accepted.
        host.type("etCardNo", "51001234");
        host.tap("btnSearch");
        assertTrue(host.screen().contains("请输入正确的卡号"));
        loadedOnServer(host, "5100123456", 5000);
        host.type("etCardNo", "5100123456");
        host.tap("btnSearch");
        host.waitMs(1000);
        assertEquals(RecordActivity.class, host.current().getClass());
        String onServer = host.screen();
        // The 5000 fen placed on the backend shows as 50.00.
        assertTrue(onServer, onServer.contains("50.00"));
    }

    /** The back office's record of a load onto this card, as the TSM keeps it. */
    public static void loadedOnServer(AppHost host, String cardNo, int fen) {
        // Builds one recharge trade whose amount and balance both equal fen as strings, and a card
        // entry whose balance is the same fen as a number.
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeOrderId", "0001");
        trade.addProperty("tradeDate", "20260101");
        trade.addProperty("tradeTime", "080000");
        trade.addProperty("amount", String.valueOf(fen));
        trade.addProperty("balance", String.valueOf(fen));
        trade.addProperty("cardNo", cardNo);
        trade.addProperty("tradeType", "充值");
        trade.addProperty("transType", "02");
        trade.addProperty("termNo", "112233445566");
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", cardNo);
        card.addProperty("cityId", "440300");
        card.addProperty("balance", fen);
        card.addProperty("balanceTime", "20260101080000");
        card.add("records", new JsonArray());
        card.getAsJsonArray("records").add(trade);
        // Stored under cardNo, replacing any card already kept under that number.
        host.backend().state.cards.put(cardNo, card);
    }
}

package com.obrinor.justgo.lib.ui.common.transport.nfc;

import com.obrinor.justgo.lib.ui.common.transport.search.CardSearchActivityTest;
import com.obrinor.justgo.lib.ui.common.transport.search.RecordSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.card.NanjingCard;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class NanjingCardTest {

    @Test
    public void nanjingCardIsReadThroughItsSdkAndNotRechargedWithoutRealName() {
        AppHost host = NfcScanActivityTest.start();
        NanjingCard card = new NanjingCard("3201000012345678", 2000, "20200101");
        assertTrue(card.ride(300));
        CardSearchActivityTest.loadedOnServer(host, card.cardNo(), 1700);
        assertTrue(host.tapCard(card));
        for (int i = 0; i < 50 && !host.screen().contains("卡号:3201000012345678"); i++) {
            host.waitMs(200);
        }
        assertEquals(NfcScanActivity.class, host.current().getClass());
        String scan = host.screen();
        assertTrue(scan, scan.contains("卡号:3201000012345678") && scan.contains("17.00"));

        host.tap("cb_agree");
        host.tap("btnOk");
        assertTrue(host.screen().contains("充值前需实名认证"));
        host.tap("取消");

        assertTrue(host.tapCard(card));
        host.waitMs(1000);
        host.tap("record");
        assertEquals(RecordSearchActivity.class, host.current().getClass());
        String records = host.screen();
        assertTrue(records, records.contains("卡号:3201000012345678") && records.contains("17.00") && records.contains("-3.00"));
    }
}

package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.location.LocationManager;

import com.obrinor.justgo.lib.ui.common.transport.card.AddCardActivityTest;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlyRechargeBookingTest {

    /**
     * A booking for the bound Lingnan card from its 充值 on the home page: the card's city is a Guangdong one, where the
     * screen keeps 下一步 off (the first commit enables it only for other cities), so no order is made.
     */
    @Test
    public void bookingForABoundLingnanCardIsNotOrderedInGuangdong() {
        AppHost host = NfcScanActivityTest.start();
        AddCardActivityTest.bind(host, NfcScanActivityTest.card());
        System.setProperty("amap.location", "23.13,113.26,广东省,广州市,020");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("recharge"));
        host.waitMs(1500);
        assertEquals(NfcRechargeActivity.class, host.current().getClass());
        host.tap("10.00元");
        host.tap("cb_agree");
        assertFalse(host.tap("btnOk"));
        assertTrue(host.screen(), host.screen().contains("[disabled btnOk] 下一步"));
        assertEquals(NfcRechargeActivity.class, host.current().getClass());
        assertTrue(host.backend().state.orders.isEmpty());
    }
}

package com.obrinor.justgo.lib.ui.common.transport.nfc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.card.TransitCard;
import standin.host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class BindExploreTest {
    /** Taps the add icon of the physical-card entry of this city in the add-card list. */
    static void addEntityCard(AppHost host, String city) {
        android.support.v7.widget.RecyclerView list = host.current().findViewById(com.obrinor.justgo.lib.R.id.rvEntityCard);
        com.obrinor.justgo.lib.adapter.EntityCardAdapter adapter = (com.obrinor.justgo.lib.adapter.EntityCardAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getAppSupportBizCode().endsWith("|" + city)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.obrinor.justgo.lib.R.id.iv_add_entity_card).performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no entry for " + city);
    }

    @Test
    public void explore() {
        AppHost host = NfcScanActivityTest.start();
        host.tap("我的");
        System.out.println(host.screen());
        host.tap("我的公交卡");
        System.out.println(host.screen());
        host.tap("添加卡");
        host.waitMs(1500);
        System.out.println(host.screen());
        addEntityCard(host, "440300");
        System.out.println(host.screen());
        host.type("et_card_id", "5100123");
        host.tap("add_bus_card");
        System.out.println(host.screen());
        TransitCard card = new TransitCard("5100123456", "20", 1234, "20200101");
        System.out.println(">> tap " + host.tapCard(card));
        System.out.println(host.screen());
        host.tap("btnOk");
        host.waitMs(1500);
        System.out.println(host.screen());
        host.tap("5100123456");
        host.waitMs(1500);
        System.out.println(host.screen());
        System.out.println(">> bound " + host.backend().state.boundCards);
    }
}

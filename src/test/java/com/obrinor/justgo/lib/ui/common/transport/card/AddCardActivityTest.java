/*
 * Robolectric tests of binding, managing and naming physical transit cards, and helpers other
 * tests can call. The bind test adds the card entry for city code "440300" from Mine, refuses a
 * typed number that is too short, then binds a tapped card. It then sets that card as default and
 * unbinds it, checking the backend's bound-card list and member record at each step. addEntityCard
 * finds the add-card row for a city code, and bind runs the whole binding path.
 */
package com.obrinor.justgo.lib.ui.common.transport.card;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.EntityCardAdapter;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.card.TransitCard;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    @Test
    public void tappedCardIsBoundThenSetDefaultAndUnboundAndAShortNumberIsRefused() {
        // Host from NfcScanActivityTest; the backend lookups below show the signed-in member is
        // 13800000001.
        AppHost host = NfcScanActivityTest.start();
        host.tap("我的");
        host.tap("我的公交卡");
        host.tap("添加卡");
        host.waitMs(1500);
        addEntityCard(host, "440300");
        assertEquals(AddCardActivity.class, host.current().getClass());
        host.type("et_card_id", "5100123");
        // A seven-digit number leaves add_bus_card disabled, so the tap returns false.
        assertFalse("a short number leaves 添加 off", host.tap("add_bus_card"));

        // Tapping a card reads its number and opens ReadCardAddActivity, where btnOk binds it.
        assertTrue(host.tapCard(new TransitCard("5100123456", "20", 1234, "20200101")));
        assertEquals(ReadCardAddActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("卡号:5100123456"));
        host.tap("btnOk");
        host.waitMs(1500);
        assertEquals(MyBusCardActivity.class, host.current().getClass());
        // Bound cards are kept per mobile; the list is held to check the unbind later.
        List<JsonObject> bound = host.backend().state.boundCards.get("13800000001");
        assertEquals("5100123456", bound.get(0).get("cardNo").getAsString());

        // The bound card opens LingnanCardActivity; set_default_card stores the card number as the
        // member's defaultCardNo.
        host.tap("cv_bus_card");
        assertEquals(LingnanCardActivity.class, host.current().getClass());
        host.tap("set_default_card");
        assertTrue(host.screen().contains("设置成功"));
        assertEquals("5100123456", host.backend().state.members.get("13800000001").get("defaultCardNo").getAsString());
        host.tap("解绑");
        host.tap("确认");
        host.waitMs(1500);
        // Unbinding after 确认 empties this same list and returns to the card list.
        assertTrue(bound.isEmpty());
        assertEquals(MyBusCardActivity.class, host.current().getClass());
    }

    @Test
    public void cardNameIsSavedOnlyWhenGiven() {
        AppHost host = NfcScanActivityTest.start();
        host.current().startActivity(new Intent(host.current(), ChangeCardNameActivity.class));
        host.settle();
        // An empty name is refused with 请输入卡片名称.
        host.tap("btnOk");
        assertTrue(host.screen().contains("请输入卡片名称"));
        host.type("et_card_name", "上班卡");
        host.tap("btnOk");
        assertTrue(host.screen().contains("卡片名称为：上班卡"));
        host.waitMs(1500);
        // After 1.5 s the rename screen has closed.
        assertEquals(false, host.current() instanceof ChangeCardNameActivity);
    }

    /** Binds this Shenzhen card to the signed-in member from Mine, as a person does; ends on the card list. */
    public static void bind(AppHost host, TransitCard card) {
        host.tap("我的");
        host.tap("我的公交卡");
        host.tap("添加卡");
        host.waitMs(1500);
        addEntityCard(host, "440300");
        assertTrue(host.tapCard(card));
        host.tap("btnOk");
        host.waitMs(1500);
    }

    /** Taps the add icon of the physical-card entry of this city in the add-card list. */
    static void addEntityCard(AppHost host, String city) {
        // Searches the add-card list for the row whose biz code ends in "|" plus the city, so a
        // code ending "|440300" matches city "440300".
        RecyclerView list = host.current().findViewById(R.id.rvEntityCard);
        EntityCardAdapter adapter = (EntityCardAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getAppSupportBizCode().endsWith("|" + city)) {
                // Clicks the add icon in that row's view, settles, and stops at the first match.
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_add_entity_card).performClick();
                host.settle();
                return;
            }
        }
        // No matching row fails the test.
        throw new AssertionError("no entry for " + city);
    }
}

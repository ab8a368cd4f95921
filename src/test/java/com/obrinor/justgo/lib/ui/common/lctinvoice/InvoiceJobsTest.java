/*
 * Tests invoicing paid recharges: the order list, the invoice head form, the result screen with
 * saving the invoice image, the saved-head history and the member's invoice list. signIn runs
 * before each test on a fresh AppHost with permissions granted and NFC on. paidOrder writes a
 * finished recharge straight into the backend's order map, and openInvoiceInfo opens the head form
 * for one order through InvoiceHelper, bypassing the list. until polls up to 40 s for slow
 * replies. The long test opens and recharges a real phone card and then switches card to that
 * card's number, so later orders belong to it.
 */
package com.obrinor.justgo.lib.ui.common.lctinvoice;

import android.Manifest;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivityTest;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardSuccessActivity;
import com.obrinor.justgo.lib.ui.common.property.result.PayResultActivity;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.ui.base.ActivityDelegate;
import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceJobsTest {
    private static final String MOBILE = "13800000011";
    private AppHost host;
    private JsonObject member;
    /** The member's Zhengzhou card: the phone card it opens, in the test that opens one. */
    private String card = "4100000012345678";

    @Before
    public void signIn() {
        // a new process: the tab fragments are cached in a static, which outlives one test's app
        FragmentCache.getInstance().setFragments(new FragmentMap());
        // Marks the first launch as done, so the launch below does not start with the guide.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        member = MemberSetup.signIn(host.backend(), MOBILE);
        host.launch();
        host.waitMs(2500);
        // Grants the permissions asked at launch and turns NFC on for the card flows.
        host.answerPermissions(true);
        host.nfc(true);
    }

    /** A recharge the member paid and had written to the card, as the order endpoints leave it. */
    private void paidOrder(String id) {
        JsonObject o = new JsonObject();
        // These are key/value pairs for a 50.00 order (5000 fen) that is paid (payStatus "1") and
        // written to the card (tsmStatus "1") in area 410100.
        String[] kv = {"mainOrderId", id, "mobile", MOBILE, "cardNumber", card, "cityID", "410100", "displayBizType", "1",
                "writeAmount", "5000", "totalAmount", "5000", "payStatus", "1", "tsmStatus", "1", "createTime", "2024-01-01 10:00:00"};
        // Steps through kv two at a time, as a key and then its value.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        // Stored under its id, so that the same id passed to openInvoiceInfo finds it.
        host.backend().state.orders.put(id, o);
    }

    /** Replies may come slowly on a cold start: wait for the screen they open. */
    private void until(Class<?> screen) {
        // Waits one second at a time, at most 40 times, and stops as soon as the wanted screen is
        // current; the assert fails if it never arrives.
        for (int i = 0; i < 40 && host.current().getClass() != screen; i++) host.waitMs(1000);
        assertEquals(screen, host.current().getClass());
    }

    private void openInvoiceInfo(String orderId) {
        // Casts the current activity to ActivityDelegate, so it must be one, and opens the head
        // form for this card and order.
        new InvoiceHelper((ActivityDelegate) host.current()).openInvoiceInfo(card, orderId);
        host.settle();
        assertEquals(InvoiceInfoActivity.class, host.current().getClass());
    }

    @Test
    public void requestInvoiceWithNewThenEditedThenDeletedHead() {
        MemberSetup.bankCard(member, "123456", "6222021234567890123");
        MemberSetup.signIn(host.backend(), MOBILE);
        OpenCardActivityTest.payZhengzhouCard(host);
        until(OpenCardSuccessActivity.class);
        // From here on, card is the opened phone card, so the orders paidOrder adds belong to it.
        card = host.wallet.cards.get("t_yt_zhengzhou").cardNo;
        host.launch();
        host.waitMs(2500);
        // the card is recharged with 10.00 from its home card
        host.tap("recharge");
        host.waitMs(1500);
        host.tap("10.00元");
        host.tap("cb_agree");
        host.tap("btnOk");
        host.waitMs(1500);
        OpenCardActivityTest.payByBankCard(host);
        until(PayResultActivity.class);
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("开发票"));
        assertEquals(LctInvoiceIndexActivty.class, host.current().getClass());
        host.tap("开发票");
        host.waitMs(1500);
        // the phone card's opening and its recharge are listed; none picked, the next step stays off
        assertEquals(LctOrdersListActivty.class, host.current().getClass());
        String s = host.screen();
        // The list shows the card's 60.00 opening order and its 10.00 recharge.
        assertTrue(s, s.contains(card) && s.contains("￥60.00") && s.contains("￥10.00"));
        assertFalse(host.current().findViewById(com.obrinor.justgo.lib.R.id.btn_next).isEnabled());
        host.tap("iv_all_check");
        host.tap("btn_next");
        s = host.screen();
        // With both picked, the confirmation totals 60.00 + 10.00 = 70.00 over 2 orders.
        assertTrue(s, s.contains("您本次选择2个待开发票的订单，共￥70.00，请核对。"));
        host.tap("确定");
        assertEquals(InvoiceInfoActivity.class, host.current().getClass());
        host.type("et_name", "张三");
        host.tap("提交");
        until(MakeInvoiceResultActivity.class);
        assertTrue(host.screen().contains("开票成功"));
        host.tap("保存到本地");
        assertTrue(host.screen().contains("保存成功"));
        // The saved image is a .jpg in DCIM on external storage whose name starts with 发票; exactly
        // one must exist and it must not be empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles((d, n) -> n.startsWith("发票") && n.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        host.tap("rv_left");
        // This is the array object kept in member, so the size checks below see heads added,
        // edited and deleted later in the test.
        JsonArray heads = member.getAsJsonArray("invoiceHeads");
        assertEquals(1, heads.size());
        assertEquals(1, member.getAsJsonArray("invoices").size());
        // Amounts are in fen: 7000 for the ￥70.00 of both orders.
        assertEquals("7000", member.getAsJsonArray("invoices").get(0).getAsJsonObject().get("amount").getAsString());

        // second order: pick the saved head from the history, edit it into a company head
        paidOrder("900002");
        openInvoiceInfo("900002");
        host.tap("iv_history");
        // The saved head is chosen from the history popup, and its name fills the form.
        assertTrue(host.tapPopup("张三"));
        assertEquals("张三", ((android.widget.EditText) host.current().findViewById(com.obrinor.justgo.lib.R.id.et_name)).getText().toString());
        host.tap("单位");
        host.type("et_name", "某某科技有限公司");
        host.type("et_duty_number", "91410100MA000000X1");
        host.tap("提交");
        until(MakeInvoiceResultActivity.class);
        assertTrue(host.screen().contains("开票成功"));
        assertEquals(2, heads.size());
        // The company head is saved as a second head, with typeValue "1".
        assertEquals("1", heads.get(1).getAsJsonObject().get("typeValue").getAsString());
        host.tap("rv_left");

        // third order: the person head is edited in place (same id), then the company head is deleted from the list
        paidOrder("900003");
        openInvoiceInfo("900003");
        host.tap("iv_history");
        host.tapPopup("张三");
        host.type("et_name", "张三丰");
        host.tap("提交");
        until(MakeInvoiceResultActivity.class);
        // There are still two heads: the person head chosen from history is updated, not added
        // again.
        assertEquals(2, heads.size());
        assertEquals("张三丰", heads.get(0).getAsJsonObject().get("name").getAsString());
        host.tap("rv_left");
        paidOrder("900004");
        openInvoiceInfo("900004");
        host.tap("iv_history");
        // Each tap deletes one saved head in the popup, so two taps empty the list.
        assertTrue(host.tapPopup("iv_delete_invoice_head") && host.tapPopup("iv_delete_invoice_head"));
        assertEquals(0, heads.size());
        // Deleting heads leaves the three issued invoices in place.
        assertEquals(3, member.getAsJsonArray("invoices").size());
    }

    @Test
    public void myInvoicesListAndDetail() {
        paidOrder("900001");
        openInvoiceInfo("900001");
        host.type("et_name", "张三");
        host.tap("提交");
        until(MakeInvoiceResultActivity.class);
        host.tap("rv_left");
        // Back on the invoice index, which leads to the member's invoice list.
        host.tap("开发票");
        host.tap("查看我的发票");
        assertEquals(CheckMyInvoiceActivity.class, host.current().getClass());
        assertTrue(host.tap("电子发票"));
        assertEquals(InvoiceDetailActivity.class, host.current().getClass());
        host.tap("保存");
        String s = host.screen();
        assertTrue(s, s.contains("保存成功"));
    }

    @Test
    public void emptyHeadNameIsNotSubmittedAndBlankNameIsRefused() {
        paidOrder("900001");
        openInvoiceInfo("900001");
        // With no name entered, commit stays off.
        assertFalse(host.current().findViewById(com.obrinor.justgo.lib.R.id.btn_commit).isEnabled());
        host.tap("单位");
        host.type("et_name", "某某科技有限公司");
        // a company head needs its tax number too
        assertFalse(host.current().findViewById(com.obrinor.justgo.lib.R.id.btn_commit).isEnabled());
        host.tap("个人");
        // A name made only of spaces is refused on submit: the form stays, shows the
        // incomplete-head message, and no invoice is created.
        host.type("et_name", "   ");
        host.tap("提交");
        assertEquals(InvoiceInfoActivity.class, host.current().getClass());
        String s = host.screen();
        assertTrue(s, s.contains("发票抬头信息不完整"));
        assertFalse(member.has("invoices"));
    }
}

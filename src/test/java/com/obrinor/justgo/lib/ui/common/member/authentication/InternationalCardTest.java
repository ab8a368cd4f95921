/*
 * Pays a backend order with an international card. The member has a card with pay password 135790,
 * UserPref says a pay password exists, and an unpaid order is put into the backend orders under
 * the number the screen pays. The card screens check expiry, card number and e-mail, and
 * InputPayPwdActivity then takes the password from its keypad. The order ends paid with
 * paymentType 3, and the app returns to JustGoMainActivity.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InternationalCardTest {

    @Test
    public void internationalCardPaysOrderWithPayPassword() {
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.bankCard(MemberSetup.signIn(host.backend(), "13700006666"), "135790", "6222021234567000009");
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setHasPayPwd("1");
        // The unpaid order the screen pays (its order number is fixed in FirstInternationalBankCardActivity).
        JsonObject order = new JsonObject();
        order.addProperty("mainOrderId", "20320180920143800001");
        order.addProperty("mobile", "13700006666");
        order.addProperty("displayBizType", "1");
        order.addProperty("totalAmount", "2000");
        // createTime is the current time as yyyy-MM-dd HH:mm:ss.
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        host.backend().state.orders.put("20320180920143800001", order);
        host.launch();
        host.waitMs(2500);
        MyBankCardsTest.open(host, ActivityType.ACT_FIRST_INTERNATIONAL_BANK_CARD);
        // The expiry picker opens on this month and puts it in the field
        assertTrue(host.tap("tvValid") && host.tap("确定"));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the month has no leading zero and the year
        // keeps only its last two digits, so month index 6 shows as 7.
        shows(host, (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR) % 100);
        // The card field holds 5111111111111111 at this point, so it is named by that text and
        // emptied, which keeps btnNext off.
        host.type("5111111111111111", "");
        assertFalse(host.tap("btnNext"));
        shows(host, "请输入银行卡号");
        host.type("请输入银行卡号", "5111111111111111");
        host.tap("btnNext");
        assertEquals(SecondInternationalBankCardActivity.class, host.current().getClass());
        host.type("tester@mail.example", "tester@mail");
        host.tap("cb_agree");
        host.tap("btnNext");
        shows(host, "请输入正确的电子邮箱");
        host.type("tester@mail", "tester@mail.example");
        host.tap("btnNext");
        assertEquals(InputPayPwdActivity.class, host.current().getClass());
        // Each digit goes through the screen's own keypad, whose key ids end in the digit.
        for (char c : "135790".toCharArray()) host.tap("password_control_keyboard_num_" + c);
        host.waitMs(1000);
        shows(host, "支付成功!");
        assertEquals("1", order.get("payStatus").getAsString());
        // Besides paid status, the order must record paymentType 3.
        assertEquals("3", order.get("paymentType").getAsString());
        host.waitMs(3000);
        assertEquals(JustGoMainActivity.class, host.current().getClass());
    }
}

/*
 * Checks the card list of a member with one card. The list shows the card's last four digits and
 * opens SupportBankActivity. Unbinding asks for the pay password: a wrong one keeps the card, and
 * the corrected last digit removes it and shows the empty text. The test ends on
 * DefaultPaySortActivity, whose list accepts a drag released in place. open starts a screen by its
 * ActivityType name and waits a second; InternationalCardTest uses it too.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.account.MyBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyBankCardsTest {

    @Test
    public void listsCardsShowsSupportedBanksAndUnbindsWithPayPassword() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.bankCard(MemberSetup.signIn(host.backend(), "13700003333"), "135790", "6222021234567000009");
        host.launch();
        host.waitMs(2500);
        open(host, ActivityType.ACT_MYBANK);
        shows(host, "**** **** **** 0009");

        host.tap("tv_foot_view_surpport_bank");
        assertEquals(SupportBankActivity.class, host.current().getClass());
        shows(host, "建设银行");
        host.back();

        host.tap("工商银行");
        host.tap("tvUnbind");
        // 135791 differs from the set 135790 only in its last digit, so after the failure one
        // delete and a 0 make the right password.
        for (char c : "135791".toCharArray()) host.tap("password_control_keyboard_num_" + c);
        host.waitMs(1000);
        shows(host, "解绑失败");
        assertEquals(1, member.getAsJsonArray("bankCards").size());
        host.tap("pwdInputView");
        host.tap("password_control_keyboard_num_del");
        host.tap("password_control_keyboard_num_0");
        // Three seconds let the unbind finish and the screen return to MyBankActivity.
        host.waitMs(3000);
        assertEquals(MyBankActivity.class, host.current().getClass());
        assertEquals(0, member.getAsJsonArray("bankCards").size());
        shows(host, "空空如也，添加一张银行卡吧");

        open(host, ActivityType.ACT_DEFAULT_PAY_SORT);
        shows(host, "北京农商银行(10)");
        // drag with 0 lets go where it started, so the screen must stay open afterwards.
        assertTrue("a drag released in place", host.drag("ivIcon", 0));
        assertEquals(DefaultPaySortActivity.class, host.current().getClass());
    }

    static void open(AppHost host, ActivityType route) {
        host.open(route.name());
        host.waitMs(1000);
    }
}

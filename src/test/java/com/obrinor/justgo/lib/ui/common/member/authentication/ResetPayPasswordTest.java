/*
 * Locks the pay password with three wrong entries during a wallet recharge, resets it by SMS, then
 * pays with the new one. The member has a card with pay password 123456 and a wallet balance of
 * 5000. A recharge of 20 goes through the pay popup, which counts down attempts and after the
 * third offers only 重置支付密码. ResetPayPwdActivity rejects a wrong code, SetPayPwdActivity takes the
 * new password, and paying with it raises the balance to 7000.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.password.ResetPayPwdActivity;
import com.obrinor.justgo.lib.ui.common.member.password.SetPayPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.lastCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPayPasswordTest {

    @Test
    public void lockedPayPasswordIsResetBySmsThenPays() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.bankCard(MemberSetup.signIn(host.backend(), "13700004444"), "123456", "6222021234567894");
        UserPref.getInstance(app).setFirstLaunch(false);
        UserPref.getInstance(app).setAgreeOpenWallet(app, true);
        MemberSetup.openWallet(member, 5000);
        host.launch();
        host.waitMs(2500);
        host.open("ACT_WALLET");
        host.tap("btnOk");
        host.type("etRechargeMoney", "20");
        host.tap("btnConfirm");
        // Each of the three wrong passwords differs, and 重新输入 reopens the popup between them.
        payPassword(host, "111111");
        shows(host, "支付密码错误，还可输入2次");
        host.tap("重新输入");
        payPassword(host, "111112");
        shows(host, "支付密码错误，还可输入1次");
        host.tap("重新输入");
        payPassword(host, "111113");
        shows(host, "已锁定");
        // Once the password is locked, 重新输入 must be gone, leaving only the reset.
        assertTrue(host.screen(), !host.screen().contains("重新输入"));
        host.tap("重置支付密码");
        assertEquals(ResetPayPwdActivity.class, host.current().getClass());
        shows(host, "13700004444");
        host.tap("getCode");
        // Picks a code sure to differ from the one sent: 000000, or 000001 when 000000 was sent.
        host.type("et_code", "000000".equals(lastCode(host)) ? "000001" : "000000");
        host.tap("btnOk");
        shows(host, "短信验证码错误");
        host.type("et_code", lastCode(host));
        host.tap("btnOk");
        assertEquals(SetPayPwdActivity.class, host.current().getClass());
        host.type("et_psw", "246810");
        host.type("et_psw_again", "246810");
        host.tap("btnOk");
        host.waitMs(2500);
        shows(host, "支付密码重置成功");
        host.tap("btnConfirm");
        payPassword(host, "246810");
        shows(host, "支付成功");
        // 5000 plus a recharge of 20 gives 7000, so the balance counts in hundredths: 20 adds
        // 2000.
        assertEquals("7000", member.get("balance").getAsString());
    }

    /**
     * Each digit must be found on the popup keypad or the test fails at once; after the sixth, 2.5
     * seconds are left for the answer.
     */
    private static void payPassword(AppHost host, String digits) {
        for (char c : digits.toCharArray()) {
            assertTrue(host.tapPopup("password_control_keyboard_num_" + c));
        }
        host.waitMs(2500);
    }
}

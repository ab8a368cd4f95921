/*
 * Drives password login with the shared helpers from SmsLoginTest. One wrong password shows how
 * many attempts are left, and the right one reaches JustGoMainActivity and stores the mobile in
 * UserPref. After logout, three wrong passwords in a row offer 去找回, which opens
 * ForgetLoginPasswordActivity.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.ui.common.member.password.ForgetLoginPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.startAtLogin;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void passwordLoginAndThirdWrongPasswordLeadsToForgotPassword() {
        AppHost host = startAtLogin();
        MemberSetup.withLoginPassword(host.backend(), "13800001111", "abc123");
        host.tap("tv_password_login");
        host.type("et_mobile", "13800001111");
        // abc124 differs from the set abc123 only in its last character, so this first try fails
        // with two left.
        host.type("et_password", "abc124");
        host.tap("btn_login");
        shows(host, "还可输入2次");
        host.type("et_password", "abc123");
        host.tap("btn_login");
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        assertEquals("13800001111", UserPref.getInstance(RuntimeEnvironment.getApplication()).getMobile());

        host.tap("我的");
        host.tap("log_out");
        host.tap("tv_login");
        host.tap("tv_password_login");
        host.type("et_mobile", "13800001111");
        // The screen then shows 3 wrong tries, not 4, so the earlier wrong try no longer counts
        // after the successful login.
        for (int i = 0; i < 3; i++) {
            host.type("et_password", "wrong1");
            host.tap("btn_login");
        }
        shows(host, "密码输入错误已3次");
        host.tap("去找回");
        assertEquals(ForgetLoginPasswordActivity.class, host.current().getClass());
    }
}

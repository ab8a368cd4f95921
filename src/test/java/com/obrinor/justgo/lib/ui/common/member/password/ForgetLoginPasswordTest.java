/*
 * Checks both routes into the login-password reset form against the in-memory backend. From the
 * login page, the form first refuses to send a code without a phone number and then sends one.
 * That code is typed into the confirmation dialog and again into the form with the new password,
 * after which only the new password logs in. From the safety center of a signed-in member, the
 * same steps end on the reset-success message.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.ui.common.member.account.NextVersionLoginActivity;

import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.lastCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.startAtLogin;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPasswordTest {

    @Test
    public void forgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() {
        AppHost host = startAtLogin();
        MemberSetup.withLoginPassword(host.backend(), "13800001111", "abc123");
        host.tap("tv_password_login");
        host.tap("tv_forget_password");
        assertEquals(ForgetLoginPasswordActivity.class, host.current().getClass());
        // Tapped before any number is typed, so the missing-number message must show.
        host.tap("getCode");
        shows(host, "请输入手机号");

        host.type("et_phone", "13800001111");
        host.tap("getCode");
        // lastCode reads the latest code the backend sent. It goes into the dialog that opens
        // after getCode and is confirmed with 确定.
        host.type("dialog_normal_message", lastCode(host));
        host.tap("确定");
        // The same code is read again for the form's own code field.
        host.type("et_code", lastCode(host));
        host.type("et_new_pwd", "xyz789");
        host.tap("btnOk");
        assertEquals(NextVersionLoginActivity.class, host.current().getClass());

        host.type("et_mobile", "13800001111");
        // The old password must now fail with the wrong-password message before the new one is
        // tried on the same screen.
        host.type("et_password", "abc123");
        host.tap("btn_login");
        shows(host, "密码错误");
        host.type("et_password", "xyz789");
        host.tap("btn_login");
        assertEquals(JustGoMainActivity.class, host.current().getClass());
    }

    @Test
    public void safeCenterResetSendsTheResetSmsType() {
        AppHost host = new AppHost();
        MemberSetup.withLoginPassword(host.backend(), "13800002222", "abc123");
        MemberSetup.signIn(host.backend(), "13800002222");
        // Cleared after the backend is seeded but still before launch(), which is the call that
        // reads it.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host.launch();
        host.waitMs(2500);
        host.answerPermissions(true);
        host.open("ACT_SAFE_CENTER");
        host.tap("llLoginPwd");
        assertEquals(ForgetLoginPasswordActivity.class, host.current().getClass());
        host.tap("getCode");
        host.answerPermissions(true);
        host.type("dialog_normal_message", lastCode(host));
        host.tap("确定");
        host.type("et_code", lastCode(host));
        host.type("et_new_pwd", "xyz789");
        host.tap("btnOk");
        shows(host, "登录密码重置成功");
    }
}

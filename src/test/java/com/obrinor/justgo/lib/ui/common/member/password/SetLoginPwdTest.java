/*
 * Checks that a member who signs in by SMS and has no login password is sent to the set-password
 * screen. A digits-only password is refused with the format message. An accepted password is
 * recorded both on the backend's member record and in the local UserPref before the main screen
 * opens.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.lastCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.smsCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.startAtLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetLoginPwdTest {

    @Test
    public void memberWithoutPasswordSetsOneAfterSmsLogin() {
        AppHost host = startAtLogin();
        host.backend().state.signIn("13600003333");
        // A reference to the backend's own record, so the hasLoginPwd check at the end sees
        // whatever the app's request changed.
        JsonObject member = host.backend().state.members.get("13600003333");
        host.type("et_mobile", "13600003333");
        // Runs after the number is typed; lastCode then reads the code that this request produced.
        smsCode(host);
        host.type("et_message", lastCode(host));
        host.tap("btn_login");
        assertEquals(SetLoginPwdActivity.class, host.current().getClass());

        host.type("etPwd", "123456");
        host.tap("btnOk");
        // 123456 has no letters, so it fails the 6-20 digits-and-letters rule; abc123 passes it.
        shows(host, "请输入6-20位数字和字母组合密码");
        host.type("etPwd", "abc123");
        host.tap("btnOk");
        assertEquals("1", member.get("hasLoginPwd").getAsString());
        assertTrue(UserPref.getInstance(RuntimeEnvironment.getApplication()).hasLoginPwd());
        assertEquals(JustGoMainActivity.class, host.current().getClass());
    }
}

/*
 * Checks that logging out from the 我的 tab removes the member's token on the backend and in
 * UserPref, and that the login entry 登录/注册 shows both right away and after a fresh launch.
 * MemberSetup.signIn creates a signed-in member before launch, so the app starts logged in.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromMineTabEndsTheSessionOnServerAndPhone() {
        // Cleared before launch, as in the other tests, so the app starts as an earlier-used
        // install.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        String token = MemberSetup.signIn(host.backend(), "13700002222").get("token").getAsString();
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        // host.tap reports whether it found the control, so this fails when no log_out is shown.
        assertTrue(host.tap("log_out"));
        assertNull(host.backend().state.memberByToken(token));
        assertEquals("", UserPref.getInstance(RuntimeEnvironment.getApplication()).getToken());
        shows(host, "登录/注册");

        // A second launch on the same host checks that the logout is stored, not only shown.
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        shows(host, "登录/注册");
    }
}

/*
 * Covers SMS login for a new number and holds the helpers that the other login and card tests
 * import. The test checks an empty number, the storage permission prompt, and a wrong SMS code
 * that creates no member. A correct code sent after 60 seconds opens SetLoginPwdActivity, and a
 * relaunch shows the nickname set on the backend member. startAtLogin opens the login screen,
 * smsCode gets a code through the captcha dialog, lastCode reads the newest code from the backend
 * state, and shows asserts on the screen text.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.Manifest;

import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.password.SetLoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void newNumberLogsInBySmsAndStaysLoggedInAfterRestart() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        host.tap("tv_login");
        // The code button counts as tapped with no number, and the screen only asks for one.
        assertTrue(host.tap("gmb_message"));
        shows(host, "请输入手机号");

        host.type("et_mobile", "13912345678");
        host.tap("gmb_message");
        shows(host, "permission asked: android.permission.WRITE_EXTERNAL_STORAGE");
        assertTrue(host.answerPermissions(true));
        smsCode(host);
        // Picks a six-digit code that is sure to differ from the one sent: 000000, or 111111 when
        // 000000 was the code sent.
        host.type("et_message", "000000".equals(lastCode(host)) ? "111111" : "000000");
        host.tap("btn_login");
        shows(host, "短信验证码错误");
        // A failed code must leave the backend with no member at all.
        assertTrue(host.backend().state.members.isEmpty());

        // Sixty seconds of host time pass before the second request; the member is created only by
        // the correct code after it.
        host.waitMs(60000);
        smsCode(host);
        host.type("et_message", lastCode(host));
        host.tap("btn_login");
        assertEquals(SetLoginPwdActivity.class, host.current().getClass());
        assertTrue(host.backend().state.members.containsKey("13912345678"));
        // The name is set on the backend member only, so seeing 小明 after relaunch shows the app
        // kept its login and loaded the profile again.
        host.backend().state.members.get("13912345678").addProperty("nickName", "小明");
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        shows(host, "小明");
    }

    /** A person who allowed what the app asked at start taps 登录 on the mine tab. */
    public static AppHost startAtLogin() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        host.launch();
        host.waitMs(2500);
        host.answerPermissions(true);
        host.tap("我的");
        host.tap("tv_login");
        assertEquals(NextVersionLoginActivity.class, host.current().getClass());
        return host;
    }

    /** Gets the image captcha, types what it shows, and lets the server send the SMS code. */
    public static void smsCode(AppHost host) {
        host.tap("gmb_message");
        // The captcha is read with lastCode, so this must run right after the tap that made the
        // server issue it.
        host.type("dialog_normal_message", lastCode(host));
        host.tap("确定");
    }

    /**
     * Passes the whole screen text as the failure message, so a missing text shows what was on
     * screen instead.
     */
    public static void shows(AppHost host, String text) {
        String screen = host.screen();
        assertTrue(screen, screen.contains(text));
    }

    /** The code the stand-in server sent last (captcha or SMS), as its console shows it. */
    public static String lastCode(AppHost host) {
        // Keeps the last value met while iterating codes, and returns null when the map is empty;
        // holding the state monitor keeps out any backend code that locks the same object.
        synchronized (host.backend().state) {
            String code = null;
            for (String c : host.backend().state.codes.values()) code = c;
            return code;
        }
    }
}

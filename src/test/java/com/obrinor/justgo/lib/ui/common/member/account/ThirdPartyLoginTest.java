/*
 * Checks third-party sign-in for weibo, QQ and WeChat. AppHost.approveSignIn sets an id before a
 * login icon and 打开 are tapped; without it the QQ and WeChat attempts end cancelled on the login
 * screen. The first sign-in with an id leads to BindPhoneActivity, where an SMS code binds a phone
 * and reaches JustGoMainActivity. After logout, the same id signs straight in. One test leaves
 * BindPhoneActivity with back and logs in by SMS instead, which ends in SetLoginPwdActivity.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.ui.common.member.password.BindPhoneActivity;
import com.obrinor.justgo.lib.ui.common.member.password.SetLoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.lastCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.startAtLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void weiboLoginBindsAPhoneThenSignsInDirectly() {
        AppHost host = startAtLogin();
        // Approval is set again before the sign-in after logout as well.
        AppHost.approveSignIn("weibo", "5001");
        host.tap("iv_sina_login");
        host.tap("打开");
        assertEquals(BindPhoneActivity.class, host.current().getClass());
        // A seven-digit number fails the phone check with 请输入正确手机号 before a code is requested.
        host.type("et_phone", "1390000");
        host.tap("getCode");
        shows(host, "请输入正确手机号");

        host.type("et_phone", "13900005001");
        host.tap("getCode");
        host.type("et_code", lastCode(host));
        host.tap("btnOk");
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        // The weibo binding is kept in third3, starting wb-token-, on the member keyed by the
        // bound phone.
        assertTrue(host.backend().state.members.get("13900005001").get("third3").getAsString().startsWith("wb-token-"));
        assertEquals("13900005001", UserPref.getInstance(RuntimeEnvironment.getApplication()).getMobile());

        host.tap("我的");
        host.tap("log_out");
        host.tap("tv_login");
        // With 5001 now bound, this sign-in skips BindPhoneActivity and stores the same mobile.
        AppHost.approveSignIn("weibo", "5001");
        host.tap("iv_sina_login");
        host.tap("打开");
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        assertEquals("13900005001", UserPref.getInstance(RuntimeEnvironment.getApplication()).getMobile());
    }

    @Test
    public void smsLoginAfterLeavingTheBindPhoneOfAWeiboSignIn() {
        AppHost host = startAtLogin();
        AppHost.approveSignIn("weibo", "5002");
        host.tap("iv_sina_login");
        host.tap("打开");
        // Polls up to 20 times, one second each, until BindPhoneActivity is in front; the assert
        // after it fails if it never came.
        for (int i = 0; i < 20 && host.current().getClass() != BindPhoneActivity.class; i++) host.waitMs(1000);
        assertEquals(BindPhoneActivity.class, host.current().getClass());
        // Back from BindPhoneActivity returns to the login screen without binding, so the SMS
        // login that follows is treated as a new member and asks for a login password.
        host.back();
        assertEquals(NextVersionLoginActivity.class, host.current().getClass());
        host.type("et_mobile", "13900005002");
        SmsLoginTest.smsCode(host);
        host.type("et_message", lastCode(host));
        host.tap("btn_login");
        assertEquals(SetLoginPwdActivity.class, host.current().getClass());
    }

    @Test
    public void qqLoginOfAnUnknownIdBindsAPhoneAndSignsIn() {
        AppHost host = startAtLogin();
        // No approval is set yet, so this first attempt must stay on NextVersionLoginActivity.
        host.tap("iv_qq_login");
        host.tap("打开");
        assertEquals("the person cancelled in QQ", NextVersionLoginActivity.class, host.current().getClass());
        AppHost.approveSignIn("qq", "QQ7001");
        host.tap("iv_qq_login");
        host.tap("打开");
        assertEquals(BindPhoneActivity.class, host.current().getClass());
        host.type("et_phone", "13900007001");
        host.tap("getCode");
        host.type("et_code", lastCode(host));
        host.tap("btnOk");
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        assertEquals("13900007001", UserPref.getInstance(RuntimeEnvironment.getApplication()).getMobile());

        host.tap("我的");
        host.tap("log_out");
        host.tap("tv_login");
        // The same QQ7001 after logout must be recognised and go straight to the main screen.
        AppHost.approveSignIn("qq", "QQ7001");
        host.tap("iv_qq_login");
        host.tap("打开");
        assertEquals("a returning member is known", JustGoMainActivity.class, host.current().getClass());
        assertEquals("13900007001", UserPref.getInstance(RuntimeEnvironment.getApplication()).getMobile());
    }

    @Test
    public void weChatLoginGoesThroughWeChatAndItsCodeExchange() {
        AppHost host = startAtLogin();
        host.tap("iv_weixin_login");
        host.tap("打开");
        // For WeChat the cancel also shows as text on screen, not only as staying on the login
        // screen.
        shows(host, "微信登录 取消");
        AppHost.approveSignIn("wechat", "W1");
        host.tap("iv_weixin_login");
        host.tap("打开");
        assertEquals(BindPhoneActivity.class, host.current().getClass());
        host.type("et_phone", "13900008801");
        host.tap("getCode");
        host.type("et_code", lastCode(host));
        host.tap("btnOk");
        assertEquals(JustGoMainActivity.class, host.current().getClass());

        host.tap("我的");
        host.tap("log_out");
        host.tap("tv_login");
        AppHost.approveSignIn("wechat", "W1");
        host.tap("iv_weixin_login");
        host.tap("打开");
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        assertEquals("13900008801", UserPref.getInstance(RuntimeEnvironment.getApplication()).getMobile());
    }
}

/*
 * Binds a card from wallet recharge along the older path. RealNameFirstActivity takes the card
 * number, and RealNameAndBindCardActivity refuses one ID number and accepts another.
 * BankCardWebViewActivity then loads a bank page. The test reads that page's HTML, calls its
 * confirm address itself with the bind order id and SMS code, then goes back to ResultActivity. It
 * checks that the member became real-named with one card.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.lastCode;
import static com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldBindCardTest {

    @Test
    public void walletBindsCardThroughBankPageAndCallback() throws Exception {
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.signIn(host.backend(), "13700005555");
        // The wallet is opened with 0 as its balance.
        MemberSetup.openWallet(member, 0);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setAgreeOpenWallet(RuntimeEnvironment.getApplication(), true);
        host.launch();
        host.waitMs(2500);
        // wallet recharge offers only "add a bank card" to a member without one
        host.open("ACT_WALLET");
        host.tap("btnOk");
        host.tap("llSelectBank");
        assertTrue(host.tap("添加银行卡"));
        assertEquals(RealNameFirstActivity.class, host.current().getClass());
        host.type("etBankCardNo", "6222021234567000009");
        host.tap("btnNext");
        host.waitMs(1000);
        assertEquals(RealNameAndBindCardActivity.class, host.current().getClass());
        // The two ID numbers differ only in their last character: the first fails with 身份证号校验失败,
        // the second is accepted.
        host.type("请输入身份证号", "320102199001011231");
        host.type("请输入持卡人姓名", "李四");
        host.type("请输入银行预留手机号", "13700005555");
        host.tap("btnFinish");
        shows(host, "身份证号校验失败");
        host.type("请输入身份证号", "320102199001011232");
        host.tap("btnFinish");
        host.waitMs(1000);
        assertEquals(BankCardWebViewActivity.class, host.current().getClass());

        // The bank page: the person types the SMS code and taps 确认绑卡, which opens the page's confirm address.
        String html = shadowOf(((BankCardWebViewActivity) host.current()).webView).getLastLoadDataWithBaseURL().data;
        // The href must come before bindOrderId in the page; group 1 is the confirm address, to
        // which the URL-encoded JSON form is appended, and group 2 is the bind order id.
        Matcher m = Pattern.compile("href='([^']+)'.*bindOrderId:'(\\w+)'").matcher(html);
        assertTrue(html, m.find());
        String form = "{\"bindOrderId\":\"" + m.group(2) + "\",\"checkCode\":\"" + lastCode(host) + "\"}";
        HttpURLConnection page = (HttpURLConnection) new URL(m.group(1) + URLEncoder.encode(form, "UTF-8")).openConnection();
        // Only the HTTP status is checked here; the binding itself is checked on the member after
        // back.
        assertEquals(200, page.getResponseCode());
        host.back();
        host.waitMs(1000);
        assertEquals(ResultActivity.class, host.current().getClass());
        shows(host, "添加成功");
        assertEquals("1", member.get("isAuth").getAsString());
        assertEquals("李四", member.get("realName").getAsString());
        assertEquals(1, member.getAsJsonArray("bankCards").size());
    }
}

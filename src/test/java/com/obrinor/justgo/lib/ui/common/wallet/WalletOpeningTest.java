/*
 * Checks opening a wallet account that the backend already holds with a balance. Withdrawing
 * before the account is open fails. Opening goes through the agreement, identity with a face
 * check, and a bank card bound on the bank's web page. setUp sets the wallet system property
 * before the host is built, signs in and opens the wallet screen; the @After clears the property
 * so later tests do not see it. Each step is confirmed by reading its flag from the member JSON
 * directly.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.content.Intent;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.account.SmsLoginTest;

import com.obrinor.justgo.lib.ui.common.member.authentication.BankCardWebViewActivity;
import com.obrinor.justgo.lib.ui.common.member.authentication.RealNameFirstActivity;

import org.junit.After;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account the back office holds (setting standin.wallet, as at the console): a balance, not yet opened. */
@RunWith(RobolectricTestRunner.class)
public class WalletOpeningTest {
    private AppHost host;
    private JsonObject member;

    @Before
    public void setUp() {
        // A phone number and a balance in fen, separated by a colon; 10000 is shown as 100.00.
        System.setProperty("standin.wallet", "13900139000:10000");
        host = new AppHost();
        member = MemberSetup.signIn(host.backend(), "13900139000");
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host.launch();
        host.waitMs(2500);
        host.answerPermissions(true);
        // Opened by route name after the launch and the permission answer.
        host.open("ACT_WALLET");
    }

    @After
    public void clearSettings() {
        System.clearProperty("standin.wallet");
    }

    @Test
    public void withdrawalBeforeTheAccountIsOpenedIsRefused() {
        host.tap("btnWithdrawDeposit");
        host.tap("btnConfirm");
        for (char c : "123456".toCharArray()) {
            // The pay-password keys are found by view name, one key per digit.
            assertTrue(host.tapPopup("password_control_keyboard_num_" + c));
        }
        host.waitMs(2500);
        assertEquals(WithdrawDepositResultActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("提现失败"));
        // Refused while the account is unopened, so the 10000 fen balance is untouched.
        assertEquals("10000", member.get("balance").getAsString());
    }

    @Test
    public void accountIsOpenedByAgreementIdAndBankCardThenOffersRecharge() throws Exception {
        assertTrue(host.screen(), host.screen().contains("100.00"));
        host.tap("btnOk");
        assertTrue(host.screen(), host.screen().contains("协议"));
        host.tap("开通");
        // Accepting the agreement sets wallet_agreement on the member before the identity prompt
        // appears.
        assertEquals("1", member.get("wallet_agreement").getAsString());
        assertTrue(host.screen(), host.screen().contains("身份验证"));
        host.tap("确定");
        assertEquals(NameAndIdActivity.class, host.current().getClass());
        // the face check asks for the camera
        AppHost.face(true);
        // tvStatus starts the face check, and its camera request is granted on the next line.
        host.tap("tvStatus");
        assertTrue(host.answerPermissions(true));
        host.type("et_name", "张三");
        host.type("et_idnumber", "320102199001011232");
        host.tap("btn_next");
        host.waitMs(3500);
        // the face check done, the identity screen closes with it
        assertEquals(WalletActivity.class, host.current().getClass());
        // The finished face check has set wallet_idImg.
        assertEquals("1", member.get("wallet_idImg").getAsString());

        // then the bank card and its mobile, through the bank's page
        host.tap("btnOk");
        assertTrue(host.screen(), host.screen().contains("绑定银行卡"));
        host.tap("确定");
        assertEquals(RealNameFirstActivity.class, host.current().getClass());
        host.type("etBankCardNo", "6222021234567000009");
        host.tap("btnNext");
        host.waitMs(1000);
        // This field is found by its hint text.
        host.type("请输入银行预留手机号", "13900139000");
        host.tap("btnFinish");
        host.waitMs(1000);
        assertEquals(BankCardWebViewActivity.class, host.current().getClass());
        // the person types the SMS code into the bank's page and taps 确认绑卡, which opens the page's confirm address
        String html = shadowOf((WebView) host.current().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // Captures the confirm address and the bind order id; without DOTALL, . does not cross
        // line ends, so both must sit on one line of the page.
        Matcher m = Pattern.compile("href='([^']+)'.*bindOrderId:'(\\w+)'").matcher(html);
        assertTrue(html, m.find());
        // The form is JSON holding the bind order id and the last SMS code; it is URL-encoded,
        // appended to the address, and the address must answer 200.
        String form = "{\"bindOrderId\":\"" + m.group(2) + "\",\"checkCode\":\"" + SmsLoginTest.lastCode(host) + "\"}";
        assertEquals(200, ((HttpURLConnection) new URL(m.group(1) + URLEncoder.encode(form, "UTF-8")).openConnection()).getResponseCode());
        // Leaving the page returns to the app, which then reports that the card was added.
        host.back();
        host.waitMs(1000);
        assertTrue(host.screen(), host.screen().contains("添加成功"));
        // walletOpen is set only once the card is bound.
        assertEquals("1", member.get("walletOpen").getAsString());
        host.tap("btnNext");
        host.back();

        // opened: recharge from the bound card
        assertEquals(WalletActivity.class, host.current().getClass());
        host.tap("btnOk");
        assertEquals(WalletRechargeActivity.class, host.current().getClass());
        // The bound card's last four digits, 0009, label the pay source.
        assertTrue(host.screen(), host.screen().contains("工商银行(0009)"));
    }
}

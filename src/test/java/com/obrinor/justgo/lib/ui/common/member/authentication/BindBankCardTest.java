/*
 * Checks real-name binding by bank card, reached from the ride code. A signed-in member without
 * real name gets 您尚未实名 on 乘车码. The member then binds a debit card with ID, bank mobile and SMS
 * code, which makes isAuth 1 with one card. Next the member sets a pay password that must be typed
 * the same twice; after backing out, 乘车码 opens CarCodeOpenActivity. A second test shows that a
 * member who already has a card is asked only for the bank mobile, and the new card takes the
 * member's existing ID number.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.carcode.CarCodeOpenActivity;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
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
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardTest {

    @Test
    public void bankCardRealNameBindsDebitCardThenSetsPayPassword() {
        // The tab fragments are kept in a static cache; a new process starts with new ones.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.signIn(host.backend(), "13700002222");
        host.launch();
        host.waitMs(2500);
        host.tap("乘车码");
        shows(host, "您尚未实名");
        host.tap("去实名");
        host.tap("btn_bank_verify");
        // btnNext stays disabled without a card number, and tap then reports false.
        assertFalse("no card number: 下一步 stays off", host.tap("btnNext"));

        // Fields here are named by their hint text rather than by id.
        host.type("请输入本人银行卡号", "6222021234567000009");
        host.tap("btnNext");
        host.type("请输入身份证号", "320102199001011232");
        host.type("请输入银行预留手机号", "13700002222");
        host.tap("cb_agree");
        host.tap("btnNext");
        host.type("et_code", lastCode(host));
        host.tap("btnNext");
        // Three seconds are left for the binding to finish before the pay-password screen is
        // checked.
        host.waitMs(3000);
        assertEquals(SetPayPwdActivity.class, host.current().getClass());
        assertEquals("1", member.get("isAuth").getAsString());
        assertEquals(1, member.getAsJsonArray("bankCards").size());

        host.type("et_psw", "123456");
        // The second entry differs in its last digit only, which must show 不一致.
        host.type("et_psw_again", "123457");
        host.tap("btnOk");
        shows(host, "不一致");
        host.type("et_psw_again", "123456");
        host.tap("btnOk");
        // hasPayPWD turns 1 only after both entries match.
        assertEquals("1", member.get("hasPayPWD").getAsString());

        // Back through the real-name screens to the home tab, confirming where a screen asks to give up binding:
        // the ride code no longer asks for real name.
        for (int i = 0; i < 4; i++) {
            host.back();
            // Only screens that ask to give up binding need 确定; four backs bring the path from
            // SetPayPwdActivity to the home tab.
            if (host.screen().contains("是否确定放弃绑定银行卡")) host.tap("确定");
        }
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        host.tap("乘车码");
        host.waitMs(1500);
        assertEquals(CarCodeOpenActivity.class, host.current().getClass());
    }

    @Test
    public void realNamedMemberBindsAnotherCardWithoutTheIdNumberAskedAgain() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        AppHost host = new AppHost();
        // The expected certID further down is never typed on screen, so it can only come from the
        // member set up here.
        JsonObject member = MemberSetup.bankCard(MemberSetup.signIn(host.backend(), "13700002223"), "123456", "6222021234567894");
        MemberSetup.signIn(host.backend(), "13700002223");
        host.launch();
        host.waitMs(2500);
        host.open("ACT_REAL_NAME_STYLE");
        host.tap("btn_bank_verify");
        host.type("请输入本人银行卡号", "6222021234567000009");
        host.tap("btnNext");
        // the screen asks only for the bank's mobile: the card goes to the member's own ID
        host.type("请输入银行预留手机号", "13700002223");
        host.tap("cb_agree");
        host.tap("btnNext");
        host.type("et_code", lastCode(host));
        host.tap("btnNext");
        host.waitMs(3000);
        // The new card comes second in bankCards, after the one from setup.
        assertEquals(2, member.getAsJsonArray("bankCards").size());
        assertEquals("320102199001011232", member.getAsJsonArray("bankCards").get(1).getAsJsonObject().get("certID").getAsString());
    }
}

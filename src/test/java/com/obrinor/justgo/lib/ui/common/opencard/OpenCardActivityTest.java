/*
 * Provides shared setup and pay helpers for card-opening flows, plus three tests of them. start()
 * leaves a member on the main screen with a bank card, pay password and account balance, a located
 * city given through the amap.location system property, permissions granted and NFC on. It stores
 * the host's wallet in a static, which other test classes also read, so wallet always refers to
 * the most recent start(). The tests check the wallet card, the success page and the order's
 * tsmStatus, and after a relaunch the lists that show the card. One test also reopens a paid order
 * after NFC was off.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.service.busCard.airIssue.HuaweiAirIssueService;
import com.obrinor.justgo.lib.ui.common.transport.card.AddCardDetailsActivity;
import com.obrinor.justgo.lib.ui.common.transport.card.NFCBusCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;
import standin.wallet.TransitWalletService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenCardActivityTest {
    public static final String MOBILE = "13800000001";

    /** A Huawei phone with NFC, GPS and the wallet, in Shenzhen; a member with pay password and account balance, on the main screen. */
    public static AppHost start() {
        // The tab fragments are kept in a static cache; a new process starts with new ones.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        AppHost host = new AppHost();
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        // signIn returns the member's backend record, which bankCard and openWallet then extend.
        JsonObject member = MemberSetup.signIn(host.backend(), MOBILE);
        MemberSetup.bankCard(member, "123456", "6222021234567890123");
        MemberSetup.openWallet(member, 100000);
        // Signed in a second time, after the record has gained its bank card and wallet.
        MemberSetup.signIn(host.backend(), MOBILE);
        // The property is set JVM-wide and is not cleared. Its city, 深圳市, is what openCard later
        // expects on the location prompt.
        System.setProperty("amap.location", "22.54,114.06,广东省,深圳市,0755");
        // Set before launch so the static points at this run's wallet.
        wallet = host.wallet;
        host.launch();
        host.waitMs(2500);
        host.answerPermissions(true);
        host.nfc(true);
        return host;
    }

    /** The phone's wallet of the last start(). */
    public static TransitWalletService wallet;

    /**
     * Each character is tapped on the pop-up keypad, and every key must be found. The 1.5 s wait
     * lets what follows the last digit complete.
     */
    static void typePayPassword(AppHost host, String password) {
        for (char c : password.toCharArray()) {
            assertTrue(host.tapPopup(String.valueOf(c)));
        }
        host.waitMs(1500);
    }

    /** The member's 工商银行 card (MemberSetup.bankCard, pay password 123456) picked on the pay page and paid with at once. */
    public static void payByBankCard(AppHost host) {
        // The label is the bank name plus the last 4 digits of the card MemberSetup.bankCard
        // added: 6222021234567890123 ends in 0123.
        host.tap("工商银行(0123)");
        host.tap("btnOk");
        // There is no wait after the last digit; callers wait for the issue step themselves.
        for (char c : "123456".toCharArray()) {
            assertTrue(host.tapPopup(String.valueOf(c)));
        }
    }

    /** In 郑州, from the add-card list: the city's phone card with 50 yuan on it, paid by bank card; the wallet issues it next. */
    public static void payZhengzhouCard(AppHost host) {
        host.tap("我的");
        host.tap("我的公交卡");
        host.tap("添加卡");
        host.waitMs(1500);
        assertTrue(host.tap("绿城通手机卡"));
        host.tap("cb_agree");
        host.tap("btnOk");
        host.waitMs(1500);
        host.tap("下一步");
        host.waitMs(1500);
        payByBankCard(host);
    }

    /** From the add-card list: agreement, located city, 50 yuan on the new card, paid from the account; ends on the success page. */
    public static void openCard(AppHost host) {
        host.tap("我的");
        host.tap("我的公交卡");
        host.tap("添加卡");
        host.waitMs(1500);
        assertTrue(host.tap("立即开通"));
        assertEquals(OpenCardActivity.class, host.current().getClass());
        host.tap("btnOk");
        // btnOk before cb_agree only shows the read-and-agree prompt; the second btnOk after
        // agreeing goes on.
        assertTrue(host.screen().contains("请先阅读并同意"));
        host.tap("cb_agree");
        host.tap("btnOk");
        assertTrue(host.answerPermissions(true));
        host.waitMs(1500);
        assertTrue(host.screen().contains("您目前定位城市为深圳市"));
        host.tap("确认");
        host.waitMs(1500);
        assertEquals(OpenCardDetailActivity.class, host.current().getClass());
        host.tap("下一步");
        host.waitMs(1500);
        assertEquals(OpenCardPayActivity.class, host.current().getClass());
        // The account balance is picked as the payment method this time, so the password goes
        // through typePayPassword.
        host.tap("我的账户");
        host.tap("btnOk");
        typePayPassword(host, "123456");
        // The wait covers issuing the card into the wallet and ending on the success page.
        host.waitMs(25000);
    }

    @Test
    public void cardIsIssuedIntoTheWalletWithTheBoughtValueAndListedAsOpened() {
        AppHost host = start();
        openCard(host);
        assertEquals(OpenCardSuccessActivity.class, host.current().getClass());
        TransitWalletService.Card card = wallet.cards.get("t_yt_lnt");
        // 5000 in the wallet is the 50.00 on the page, since balances are kept in hundredths.
        assertEquals(5000, card.balance);
        String screen = host.screen();
        assertTrue(screen, screen.contains("卡号:" + card.cardNo) && screen.contains("50.00"));
        // The first order's tsmStatus of 1 is the backend's record of the completed issue.
        assertEquals("1", host.backend().state.orders.values().iterator().next().get("tsmStatus").getAsString());

        // Relaunch and return to the add-card list, where the opened card now shows as 已开通.
        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        host.tap("我的公交卡");
        host.tap("添加卡");
        host.waitMs(1500);
        assertEquals(AddCardDetailsActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("已开通"));
    }

    @Test
    public void homeChannelOpensTheHomeCitysCardPaidByBankCardAndMyCardsShowsItsBalance() {
        AppHost host = start();
        assertTrue(host.tap("开卡"));
        host.waitMs(1500);
        assertEquals(OpenCardActivity.class, host.current().getClass());
        host.tap("cb_agree");
        host.tap("btnOk");
        host.waitMs(1500);
        host.tap("下一步");
        host.waitMs(1500);
        assertEquals(OpenCardPayActivity.class, host.current().getClass());
        payByBankCard(host);
        host.waitMs(25000);
        assertEquals(OpenCardSuccessActivity.class, host.current().getClass());
        // From the home channel the card lands under t_yt_zhengzhou, whereas openCard's card lands
        // under t_yt_lnt.
        TransitWalletService.Card card = wallet.cards.get("t_yt_zhengzhou");
        assertEquals(5000, card.balance);

        host.launch();
        host.waitMs(2500);
        host.tap("我的");
        host.tap("我的公交卡");
        host.waitMs(2000);
        // The card list entry is labelled with the issued card number, and tapping it opens the
        // card page showing 50.00.
        assertTrue(host.screen(), host.tap("卡号:" + card.cardNo));
        host.waitMs(1500);
        assertEquals(NFCBusCardActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("50.00"));
    }

    @Test
    public void cardOpeningPaidWithNfcOffIsOpenedLaterFromItsOrder() {
        AppHost host = start();
        payZhengzhouCard(host);
        // NFC goes off before the wallet issues the card
        host.nfc(false);
        host.waitMs(25000);
        // Nothing was issued while NFC was off.
        assertTrue(wallet.cards.isEmpty());
        host.launch();
        host.waitMs(2500);
        // NFC back on after the relaunch, so the pending order can be issued from the orders list.
        host.nfc(true);
        host.tap("我的");
        host.tap("rl_mine_my_oder");
        host.waitMs(1000);
        host.tap("开卡");
        host.waitMs(1000);
        // The paid order is listed as waiting to be opened, and 去开卡 runs the issue again.
        assertTrue(host.screen(), host.screen().contains("待开卡"));
        host.tap("去开卡");
        host.waitMs(25000);
        assertEquals(host.screen(), OpenCardSuccessActivity.class, host.current().getClass());
        assertEquals(5000, wallet.cards.get("t_yt_zhengzhou").balance);
    }
}

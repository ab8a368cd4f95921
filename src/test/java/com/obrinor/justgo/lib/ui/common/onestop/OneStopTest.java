/*
 * Walks the one-stop hub's services against the in-memory backend and phone wallet. The flows
 * covered are cancelling a phone card and following the application in 我的申诉, changing its refund
 * account, rejecting a bad name, appealing recharge and card-opening orders that were paid but not
 * completed, and opening the web customer-service chat. Each test gets a fresh fragment cache and
 * a signed-in member on the main screen with permissions granted and NFC on, plus a handle on the
 * wallet. The helpers open the hub from the service tab, start a cancellation form for a fixed
 * card, check screen text and open the first application.
 */
package com.obrinor.justgo.lib.ui.common.onestop;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.DeleteCardDetailsActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.DeleteCardListActivity;
import com.obrinor.justgo.lib.ui.common.onestop.deletecard.UpdateRefundInfoResultActivity;
import com.obrinor.justgo.lib.ui.common.onestop.order.ExceptionDetailsActivity;
import com.obrinor.justgo.lib.ui.common.onestop.order.ExceptionOrderActivity;
import com.obrinor.justgo.lib.ui.common.onestop.server.ZhiChiActivity;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardActivityTest;
import com.obrinor.justgo.lib.ui.common.transport.nfc.NfcScanActivityTest;
import com.obrinor.justgo.nfc.entity.TsmCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneStopTest {
    private AppHost host;
    /** The phone's wallet: a Huawei phone with NFC on. */
    private standin.wallet.TransitWalletService wallet;

    @Before
    public void setUp() {
        // a new process: the tab fragments are cached in a static, which outlives one test's app
        FragmentCache.getInstance().setFragments(new FragmentMap());
        host = new AppHost();
        MemberSetup.signIn(host.backend(), "13800138000");
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        // Taken before launch so a test can seed or inspect the wallet cards the app reads.
        wallet = host.wallet;
        host.launch();
        host.waitMs(2500);
        host.answerPermissions(true);
        host.nfc(true);
    }

    private void hub() {
        assertTrue(host.tap("客服"));
        assertEquals(OneStopActivity.class, host.current().getClass());
    }

    /** The card the phone wallet reports, handed to the confirm page as DeleteCardHelper does; name and Alipay account typed. */
    private void applyCancel(String name) {
        TsmCard card = new TsmCard();
        card.setCardNo("3104000012345678");
        card.setBalance("12.50");
        card.setCityCode("320100");
        card.setIssuerID("t_yt_js_nj");
        // The confirm page class comes from the router by its ActivityType. It is started straight
        // from the current screen with the card in the tsm_card extra, so the card list is
        // skipped.
        Intent intent = new Intent(host.current(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_DELETE_CARD_CONFIRM_INFO));
        intent.putExtra("tsm_card", card);
        host.current().startActivity(intent);
        // Lets the new activity come up before its fields are typed into.
        host.settle();
        host.type("tv_real_name", name);
        host.type("tv_bank_number", "zhangsan@example.com");
        // Submits the form. Callers tap 确认 themselves when a confirmation follows, or check for a
        // refusal.
        host.tap("销卡");
    }

    /**
     * Every text must appear. The whole screen is the failure message, so a miss shows what was
     * there.
     */
    private void shows(String... texts) {
        String screen = host.screen();
        for (String text : texts) {
            assertTrue(screen, screen.contains(text));
        }
    }

    /**
     * Opens 我的申诉 and then the item tapped through item_ll, which is the application's details in
     * tests that have made one.
     */
    private void openApplication() {
        host.tap("tv_my_apply");
        host.tap("item_ll");
    }

    @Test
    public void phoneCardCancelledFromTheListShowsInMyApplyAndDetails() {
        // A phone card with balance 1250 is put in the wallet, so the cancel list has a card to
        // show.
        standin.wallet.TransitWalletService.Card card = new standin.wallet.TransitWalletService.Card();
        card.cardNo = "5100123456";
        card.validateDate = "20301231";
        card.balance = 1250;
        wallet.cards.put("t_yt_lnt", card);
        hub();
        host.tap("rl_delete_card");
        host.waitMs(1500);
        assertEquals(DeleteCardListActivity.class, host.current().getClass());
        host.tap("cv_bus_card");
        host.waitMs(1500);
        host.type("tv_real_name", "张三");
        host.type("tv_bank_number", "zhangsan@example.com");
        host.tap("销卡");
        host.tap("确认");
        host.waitMs(3000);
        assertEquals(ApplyResultActivity.class, host.current().getClass());
        shows("销卡成功");
        // The wallet is empty after the cancel, so the card was removed from the phone as well as
        // reported.
        assertTrue(wallet.cards.isEmpty());
        host.back();
        host.tap("tv_my_apply");
        // The list masks the number to its first 3 and last 4 digits: 5100123456 becomes
        // 510****3456.
        shows("510****3456销卡申诉", "提交成功");
        host.tap("item_ll");
        assertEquals(DeleteCardDetailsActivity.class, host.current().getClass());
        // The details show 1250 as ￥12.50, and the refund line repeats the 1250 with the account
        // typed on the form.
        shows("￥12.50", "支付宝", "余额1250分将退至zhangsan@example.com");
    }

    @Test
    public void updateRefundInfoToBankCard() {
        hub();
        applyCancel("张三");
        // Confirms the cancellation, and back returns to the hub so the application can be opened.
        host.tap("确认");
        host.back();
        openApplication();
        host.tap("btn_update_refund_info");
        host.tap("tv_choose_refund_ways");
        assertTrue(host.tapPopup("银行卡"));
        host.tap("tv_choose_bank");
        assertTrue(host.tapPopup("中国建设银行"));
        host.type("et_account", "6236001234567890");
        host.type("et_name", "Li Lei");
        host.tap("提交");
        // A name in Latin letters is refused; the same field then takes a name in Chinese
        // characters.
        shows("请输入正确的姓名");
        host.type("et_name", "李四");
        host.tap("提交");
        assertEquals(UpdateRefundInfoResultActivity.class, host.current().getClass());
        shows("修改成功");
        host.tap("btn_next");
        assertEquals(OneStopActivity.class, host.current().getClass());
        openApplication();
        // The new account is masked to its first 4 and last 4 digits: 6236001234567890 becomes
        // 6236********7890.
        shows("银行卡", "6236********7890");
    }

    @Test
    public void cancelFormRefusesBadName() {
        hub();
        applyCancel("张3");
        // A digit mixed into the name is refused, and the form stays on ConfirmInfoActivity.
        shows("请输入正确的姓名");
        assertEquals(com.obrinor.justgo.lib.ui.common.onestop.deletecard.ConfirmInfoActivity.class, host.current().getClass());
    }

    @Test
    public void exceptionOrderAppealThenDetailAndRepeatRefused() {
        // a recharge of the card, paid by bank card and never written to it (NFC went off before the write)
        MemberSetup.bankCard(host.backend().state.members.get("13800138000"), "123456", "6222021234567890123");
        // Signed in again after the bank card is added to the record, as
        // OpenCardActivityTest.start also does.
        MemberSetup.signIn(host.backend(), "13800138000");
        NfcScanActivityTest.paidNotWritten(host, NfcScanActivityTest.card());
        // The first key of the orders map is taken as the recharge's order number, which the
        // details page must show.
        String order = host.backend().state.orders.keySet().iterator().next();
        // Relaunch so the hub is reached from a fresh main screen after the recharge flow.
        host.launch();
        host.waitMs(2500);
        hub();
        host.tap("rl_recharge_exception");
        assertEquals(ExceptionOrderActivity.class, host.current().getClass());
        host.waitMs(1500);
        // The order is listed as a physical-card recharge ending in the card's last 4 digits.
        shows("实体卡充值（尾号3456)");
        host.tap("btn_apply");
        assertEquals(ApplyResultActivity.class, host.current().getClass());
        shows("已提交申诉");
        // From the result page this button leads to the application list, where the appeal shows
        // as under review.
        host.tap("btn_delete_card");
        shows("充值异常申诉", "申诉中");
        host.tap("item_ll");
        assertEquals(ExceptionDetailsActivity.class, host.current().getClass());
        shows(order, "￥10.00");
        host.back();
        host.back();
        // Appealing the same order a second time is refused, with a link to the existing appeal.
        host.tap("rl_recharge_exception");
        host.waitMs(1500);
        host.tap("btn_apply");
        shows("此订单已申诉，点击查看");
        host.tap("查看");
        assertEquals(ExceptionDetailsActivity.class, host.current().getClass());
    }

    @Test
    public void cardOpeningPaidButNotIssuedIsAppealedAsAnOpenCardException() {
        MemberSetup.bankCard(host.backend().state.members.get("13800138000"), "123456", "6222021234567890123");
        MemberSetup.signIn(host.backend(), "13800138000");
        OpenCardActivityTest.payZhengzhouCard(host);
        // NFC goes off before the wallet issues the card
        host.nfc(false);
        // The wait covers the time the wallet would take to issue the card, which shows that it
        // stays empty.
        host.waitMs(25000);
        assertTrue(wallet.cards.isEmpty());
        host.launch();
        host.waitMs(2500);
        hub();
        host.tap("rl_open_card_exception");
        host.waitMs(1500);
        shows("开卡", "￥60.00");
        host.tap("btn_apply");
        // The open-card appeal asks for confirmation first, unlike the recharge appeal above.
        shows("手机卡未开通，确认申诉？");
        host.tap("确认");
        assertEquals(ApplyResultActivity.class, host.current().getClass());
        host.tap("btn_delete_card");
        shows("开卡异常申诉", "申诉中");
    }

    @Test
    public void customerServiceOpensWebChat() {
        hub();
        host.tap("btn_my_service");
        assertEquals(ZhiChiActivity.class, host.current().getClass());
        // The chat is a WebView, and Robolectric's shadow records the last URL it loaded. That URL
        // must be the backend's customer-service page with the member's phone number in the
        // query's JSON.
        String url = shadowOf((WebView) host.current().findViewById(R.id.sobot_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(host.backend().getUrl() + "/statics/h5/customerService.html?") && url.contains("\"MOBILE_PHONE\":\"13800138000\""));
    }
}

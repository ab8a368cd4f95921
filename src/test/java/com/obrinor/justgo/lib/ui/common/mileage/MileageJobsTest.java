/*
 * Exercises the mileage mall against a backend member record whose mileage fields the tests set
 * directly. Each test starts from a fresh fragment cache and a signed-in member with 600 mileage,
 * opens the mall from the home screen and reads the screen text. One test exchanges the
 * 500-mileage top-up gift and follows the deduction into stock, balance and the mileage details.
 * Another checks that large balances are shown in 万. The last checks that an exchange is refused
 * both by the disabled button and, when mileage drops after the detail page has loaded, by the
 * server.
 */
package com.obrinor.justgo.lib.ui.common.mileage;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MileageJobsTest {
    private AppHost host;
    /**
     * The backend's record for the signed-in member. Changing its properties changes what the
     * server reports on the next request.
     */
    private JsonObject member;

    @Before
    public void signIn() {
        // The tab fragments live in a static cache that outlives one test, so it is reset before
        // every launch.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        member = MemberSetup.signIn(host.backend(), "13800000051");
        // Both fields are set to 600 so the 500-mileage gift is affordable and the mall shows 600.
        member.addProperty("currMileage", 600);
        member.addProperty("totalMileage", 600);
        host.launch();
        host.waitMs(2500);
    }

    private void openMall() {
        host.tap("cash_gift");
        host.waitMs(1000);
        assertEquals(MileageMallActivity.class, host.current().getClass());
    }

    @Test
    public void exchangeGoodsThenSeeItInMileageDetails() {
        openMall();
        String s = host.screen();
        assertTrue(s, s.contains("600") && s.contains("充值券") && s.contains("500里程"));
        host.tap("兑换");
        assertEquals(GoodsDetailActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("剩余100件"));
        host.tap("btn_goods_exchange");
        assertEquals(GoodsExchangeResultActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("兑换成功"));
        // 600 - 500 leaves 100 on the server record after one exchange.
        assertEquals(100, member.get("currMileage").getAsInt());
        host.tap("返回");
        // Back on the detail page the stock has dropped from 100 to 99.
        assertTrue(host.screen().contains("剩余99件"));
        host.back();
        host.waitMs(1000);
        host.tap("里程明细");
        assertEquals(MileageDetailActivity.class, host.current().getClass());
        host.waitMs(1000);
        s = host.screen();
        // The details list carries the exchange as a deduction of 500.
        assertTrue(s, s.contains("兑换5元充值券") && s.contains("-500"));
    }

    @Test
    public void mileageInTensOfThousandsShowsInWan() {
        // Set before the mall opens so the first load sees it. 12300 / 10000 = 1.23, shown as
        // 1.23万.
        member.addProperty("currMileage", 12300);
        openMall();
        assertTrue(host.screen(), host.screen().contains("1.23万"));
    }

    @Test
    public void notEnoughMileageIsRefused() {
        member.addProperty("currMileage", 100);
        openMall();
        host.tap("兑换");
        // 100 does not cover the gift's 500: the exchange button is off
        assertFalse(host.tap("btn_goods_exchange"));
        assertEquals(GoodsDetailActivity.class, host.current().getClass());
        // mileage spent after the mall showed enough: the server refuses
        member.addProperty("currMileage", 600);
        host.waitMs(2000);
        host.back();
        host.waitMs(2000);
        host.tap("兑换");
        // Dropped to 100 only after the detail page has loaded, so the button stays on and only
        // the server can refuse.
        member.addProperty("currMileage", 100);
        host.tap("btn_goods_exchange");
        assertEquals(GoodsExchangeResultActivity.class, host.current().getClass());
        String s = host.screen();
        assertTrue(s, s.contains("兑换失败") && s.contains("里程不足"));
        // The refused exchange leaves the balance at 100, and 再试一次 returns to a detail page whose
        // stock is still 100.
        assertEquals(100, member.get("currMileage").getAsInt());
        host.tap("再试一次");
        assertTrue(host.screen().contains("剩余100件"));
    }
}

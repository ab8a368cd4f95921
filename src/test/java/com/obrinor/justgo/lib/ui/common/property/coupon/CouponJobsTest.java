/*
 * Robolectric tests of the coupon screens for a member signed in under mobile 13800000021. One
 * test opens the coupon list by route name. The other two start the usable-coupon picker for a
 * result from the current screen, passing an order type and a price. The picker test checks the
 * screen the picker shows and also the result code and intent it returns to the screen that
 * started it.
 */
package com.obrinor.justgo.lib.ui.common.property.coupon;

import android.app.Activity;
import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CouponResult;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    private AppHost host;

    @Before
    public void signIn() {
        // Gives each test an empty fragment map, so launch does not reuse tab fragments built for
        // an earlier test's app.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        // The member must exist in the backend before launch, so the app starts signed in.
        MemberSetup.signIn(host.backend(), "13800000021");
        host.launch();
        // Allows 2.5 s of simulated time for the launched app to reach its main screen.
        host.waitMs(2500);
    }

    /**
     * Builds an explicit intent from the current activity to the class the router maps this type
     * to.
     */
    private Intent route(ActivityType type) {
        return new Intent(host.current(), ActivityRouter.getInstance().getActivityClass(type));
    }

    @Test
    public void myCouponsListRechargeAndGiftCoupons() {
        assertTrue(host.open("ACT_MY_COUPON"));
        assertEquals(MyCouponActivity.class, host.current().getClass());
        String s = host.screen();
        // The screen text is the failure message; the list must show a 3.00 recharge coupon and a
        // 5.00 gift coupon.
        assertTrue(s, s.contains("充值券") && s.contains("3.00") && s.contains("礼品券") && s.contains("5.00"));
        // This member has no exchange coupon, so none may be listed.
        assertFalse(s, s.contains("兑换券"));
    }

    @Test
    public void usableCouponIsHandedBackToThePayingScreen() {
        Activity payer = host.current();
        // Request code 111; order type OD002 priced "5000".
        payer.startActivityForResult(route(ActivityType.ACT_MY_CAN_USE_COUPON)
                .putExtra("key_order_type", "OD002").putExtra("key_order_price", "5000"), 111);
        host.settle();
        Activity picker = host.current();
        assertEquals(MyCanUseCouponActivity.class, picker.getClass());
        assertTrue(host.screen().contains("充值券"));
        // Tapping 去使用 on the recharge coupon finishes the picker, and control returns to the
        // screen that started it.
        host.tap("去使用");
        assertEquals(payer, host.current());
        // The picker must finish with result code 1234 and put the chosen coupon in its result
        // intent as a Serializable under "CouponInfo".
        assertEquals(1234, shadowOf(picker).getResultCode());
        CouponResult.CouponInfo coupon = (CouponResult.CouponInfo) shadowOf(picker).getResultIntent().getSerializableExtra("CouponInfo");
        assertEquals("充值立减券", coupon.getCouponName());
    }

    @Test
    public void orderBelowTheCouponThresholdGetsNoUsableCoupon() {
        host.current().startActivityForResult(route(ActivityType.ACT_MY_CAN_USE_COUPON)
                .putExtra("key_order_type", "OD002").putExtra("key_order_price", "1000"), 111);
        host.settle();
        String s = host.screen();
        // At price "1000" the recharge coupon is not offered, but at "5000" it is, so its minimum
        // order lies between the two.
        assertFalse(s, s.contains("充值券"));
    }
}

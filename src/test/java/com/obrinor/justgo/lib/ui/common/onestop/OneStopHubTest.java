/*
 * Checks that the home screen's top service icon and the 客服 tab both lead to the one-stop hub, and
 * that the hub lists its five service entries. The member is signed in and first launch is cleared
 * before launch(), and the screen gets 2.5 s to settle before the first tap.
 */
package com.obrinor.justgo.lib.ui.common.onestop;

import com.obrinor.justgo.lib.prefs.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The one-stop hub from the home service icon and from the main screen's service tab (logged in). */
@RunWith(RobolectricTestRunner.class)
public class OneStopHubTest {
    @Test
    public void hubOpensFromHomeIconAndServiceTab() {
        AppHost host = new AppHost();
        MemberSetup.signIn(host.backend(), "13800138000");
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host.launch();
        host.waitMs(2500);
        // The whole screen text is the failure message, so a missing icon shows what the screen
        // held instead.
        assertTrue(host.screen(), host.tap("home_top_service"));
        assertEquals(OneStopActivity.class, host.current().getClass());
        String hub = host.screen();
        for (String entry : new String[]{"我的申诉", "销卡", "充值异常", "开卡异常", "联系客服"}) {
            assertTrue(hub, hub.contains(entry));
        }
        // Back from the hub to the main screen, where the service tab is tapped next.
        host.tap("iv_back");
        assertTrue(host.tap("客服"));
        assertEquals(OneStopActivity.class, host.current().getClass());
    }
}

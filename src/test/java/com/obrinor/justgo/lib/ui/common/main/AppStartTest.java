/*
 * Launches the app twice on one AppHost. The first launch goes from SplashActivity to the guide,
 * whose start button, reached after two swipes, opens JustGoMainActivity with its three tabs. The
 * second launch goes straight to the main screen and asks for phone state; refusing it leaves no
 * current activity.
 */
package com.obrinor.justgo.lib.ui.common.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchShowsGuideThenMainLaterLaunchGoesStraightToMain() {
        AppHost host = new AppHost();
        assertEquals(SplashActivity.class, host.launch().getClass());
        host.waitMs(2500);
        assertEquals(JustGoGuideActivity.class, host.current().getClass());
        // Two swipes reach the guide page with the start button.
        assertTrue(host.swipe(false) && host.swipe(false));
        assertTrue(host.tap("立 即 体 验"));
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        String main = host.screen();
        assertTrue(main, main.contains("首页") && main.contains("客服") && main.contains("我的"));

        // The second launch on the same host skips the guide.
        host.launch();
        host.waitMs(2500);
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        // refusing the phone state asked at start closes the main screen
        assertTrue(host.screen().contains("permission asked: android.permission.READ_PHONE_STATE"));
        assertTrue(host.answerPermissions(false));
        assertNull(host.current());
    }
}

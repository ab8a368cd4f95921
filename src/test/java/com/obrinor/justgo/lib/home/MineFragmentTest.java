/*
 * Checks the Mine tab for a visitor and for a signed-in member. The visitor sees the login entry
 * without the logout button and is asked to log in on opening the service tab. The member sees the
 * nickname set on the backend record before launch, which the app also writes to UserPref.
 */
package com.obrinor.justgo.lib.home;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void newProcess() {
        // The tab fragments are cached in a static, which outlives one test's app.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        // Reset before each test, so every one starts as a non-first launch with no tab fragments
        // cached by an earlier test.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
    }

    @Test
    public void loggedOutMineShowsLoginEntryAndServiceTabAsksToLogIn() {
        AppHost host = new AppHost();
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的"));
        String mine = host.screen();
        assertTrue(mine, mine.contains("[tap tv_login] 登录/注册") && !mine.contains("退出登录"));
        assertTrue(host.tap("客服"));
        assertTrue(host.screen().contains("你还没有登录，请先登录"));
    }

    @Test
    public void loggedInMineShowsTheMemberFromTheServer() {
        UserPref pref = UserPref.getInstance(RuntimeEnvironment.getApplication());
        AppHost host = new AppHost();
        JsonObject member = MemberSetup.signIn(host.backend(), "13900000002");
        // The nickname changes on the backend record after sign-in but before launch, so it can
        // reach the screen only through the app's member request.
        member.addProperty("nickName", "小明");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的"));
        String mine = host.screen();
        assertTrue(mine, mine.contains("小明") && mine.contains("退出登录") && !mine.contains("登录/注册"));
        // pref was taken before launch; this shows the app saved the server's nickname into that
        // same UserPref.
        assertEquals("小明", pref.getNickname());
    }
}

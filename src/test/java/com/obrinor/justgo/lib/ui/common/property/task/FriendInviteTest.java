/*
 * Robolectric tests of the invite-friends screen and the share banner, for a member signed in
 * under mobile 13800000041 with permission requests granted. A second member whose referrer field
 * names the first is listed as a referee. Sharing the invite to WeChat must add an entry to the
 * inviter's shares array in the backend.
 */
package com.obrinor.justgo.lib.ui.common.property.task;

import android.Manifest;
import android.content.Intent;

import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.main.ShareActivitiesActivity;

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
public class FriendInviteTest {
    private AppHost host;

    @Before
    public void signIn() {
        // Empty fragment map and first-launch flag cleared before the host is created and
        // launched.
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        MemberSetup.signIn(host.backend(), "13800000041");
        host.launch();
        host.waitMs(2500);
        // Grants the permission requests the app makes after launch.
        host.answerPermissions(true);
    }

    @Test
    public void inviteFriendsShowsRefereesRuleAndShareBoard() throws Exception {
        // A second member whose referrer is the signed-in member, so it appears among the
        // referees.
        host.backend().state.signIn("13900001234");
        host.backend().state.members.get("13900001234").addProperty("referrer", "13800000041");
        assertTrue(host.tap("邀请好友", 2));
        assertEquals(FriendInviteActivity.class, host.current().getClass());
        String s = host.screen();
        // Referees are shown masked: 13900001234 becomes 139****1234; the empty text 暂无数据 must be
        // absent.
        assertTrue(s, s.contains("139****1234") && !s.contains("暂无数据"));
        host.tap("活动规则");
        // The rule sheet states 50 mileage for each invited friend; ivClose dismisses it.
        assertTrue(host.screen().contains("每成功邀请一位好友，您可获得50里程"));
        host.tap("ivClose");
        // No share is on record before the invite is sent.
        assertFalse(host.backend().state.members.get("13800000041").has("shares"));
        // the invite link is fetched and goes to the phone's WeChat; the share is reported as a WeChat friend share
        host.tap("btnInvite");
        host.tap("微信");
        host.waitMs(1000);
        assertEquals("3", host.backend().state.members.get("13800000041").getAsJsonArray("shares").get(0).getAsJsonObject().get("shareType").getAsString());
    }

    @Test
    public void shareBannerOpensTheShareActivityAndItsShareBoard() {
        // the home banner's third page, after it has turned twice
        host.waitMs(6000);
        // Taps the banner page showing at that moment.
        assertTrue(host.tap("vp_banner.page"));
        assertEquals(ShareActivitiesActivity.class, host.current().getClass());
        // 分享 on the share screen opens the board headed 分享到.
        host.tap("分享");
        assertTrue(host.screen().contains("分享到"));
    }
}

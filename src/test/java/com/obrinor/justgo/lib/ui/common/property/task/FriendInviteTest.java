package com.obrinor.justgo.lib.ui.common.property.task;

import android.Manifest;
import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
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
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        MemberSetup.signIn(host.backend(), "13800000041");
        host.launch();
        host.waitMs(2500);
    }

    @Test
    public void inviteFriendsShowsRefereesRuleAndShareBoard() {
        host.backend().state.signIn("13900001234");
        host.backend().state.members.get("13900001234").addProperty("referrer", "13800000041");
        TaskCenterTest.tapOperateTile(host, "邀请好友");
        assertEquals(FriendInviteActivity.class, host.current().getClass());
        String s = host.screen();
        assertTrue(s, s.contains("139****1234") && !s.contains("暂无数据"));
        host.tap("活动规则");
        assertTrue(host.screen().contains("每成功邀请一位好友，您可获得50里程"));
        host.tap("ivClose");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.tap("btnInvite");
        // the invite link is fetched and the share board opens; no share platform is configured in this app, so nothing is reported
        assertTrue(host.screen().contains("分享到"));
        host.back();
        assertFalse(host.backend().state.members.get("13800000041").has("shares"));
    }

    @Test
    public void shareActivityOpensTheShareBoard() {
        // opened as the home banner's share jump opens it
        host.current().startActivity(new Intent(host.current(), ActivityRouter.getInstance().getActivityClass(ActivityType.SHARE_ACTIVITIES))
                .putExtra("url", host.backend().getUrl() + "/statics/lingquan/share.html").putExtra("title", "活动分享")
                .putExtra("share_url", host.backend().getUrl() + "/statics/lingquan/get.html?code="));
        host.settle();
        assertEquals(ShareActivitiesActivity.class, host.current().getClass());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.tap("分享");
        assertTrue(host.screen().contains("分享到"));
    }
}

/*
 * Robolectric tests of the novice task centre, for a member signed in under mobile 13800000031.
 * One test plays both first games from the task list and checks the mileage the backend credits
 * for each. The other completes face real-name verification from the task list and checks that the
 * finished task no longer starts anything.
 */
package com.obrinor.justgo.lib.ui.common.property.task;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.universal.GameActivity;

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
public class TaskCenterTest {
    private AppHost host;
    /**
     * The backend's member record; currMileage read from it after each game shows the backend's
     * rewards.
     */
    private JsonObject member;

    @Before
    public void signIn() {
        FragmentCache.getInstance().setFragments(new FragmentMap());
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        host = new AppHost();
        member = MemberSetup.signIn(host.backend(), "13800000031");
        host.launch();
        host.waitMs(2500);
    }

    @Test
    public void taskStatusAndFirstGamePlay() {
        assertTrue(host.tap("新手任务"));
        assertEquals(TaskCenterActivity.class, host.current().getClass());
        String s = host.screen();
        // The list must offer real-name verification and the first lucky-wheel and scratch-card
        // plays.
        assertTrue(s, s.contains("实名认证") && s.contains("去实名") && s.contains("第一次玩大转盘") && s.contains("第一次玩刮刮乐"));
        // The first 玩游戏 opens the lucky wheel in GameActivity.
        host.tap("玩游戏");
        assertEquals(GameActivity.class, host.current().getClass());
        assertTrue(host.screen().contains("幸运大转盘"));
        host.back();
        // the first play of the lucky wheel is done and rewarded; the scratch card still waits for its first play
        s = host.screen();
        assertTrue(s, s.contains("已完成") && s.contains("玩游戏"));
        // The first wheel play credits 300 mileage.
        assertEquals(300, member.get("currMileage").getAsInt());
        // The 玩游戏 left is the scratch card; playing it adds another 300, 600 in all, and no 玩游戏 is
        // left.
        host.tap("玩游戏");
        host.back();
        assertEquals(600, member.get("currMileage").getAsInt());
        assertFalse(host.screen().contains("玩游戏"));
    }

    @Test
    public void realNameTaskDoneCannotBeStartedAgain() {
        host.tap("新手任务");
        host.tap("去实名");
        host.tap("btn_face_verify");
        host.type("et_name", "张三");
        host.type("et_idnumber", "320102199001011232");
        // Makes the face comparison pass, so verification succeeds.
        AppHost.face(true);
        host.tap("btn_next");
        assertTrue(host.screen().contains("实名认证成功"));
        while (!(host.current() instanceof TaskCenterActivity)) host.back();
        // A finished task opens nothing; the task centre stays in front.
        host.tap("已完成");
        assertEquals(TaskCenterActivity.class, host.current().getClass());
    }
}

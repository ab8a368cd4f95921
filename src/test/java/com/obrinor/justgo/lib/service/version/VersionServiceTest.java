package com.obrinor.justgo.lib.service.version;

import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.google.gson.Gson;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.environment.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.State;
import standin.host.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {
    static AppHost signedIn(String mobile) {
        AppHost host = new AppHost();
        State state = host.backend().state;
        String token = state.signIn(mobile);
        UserPref pref = UserPref.getInstance(RuntimeEnvironment.getApplication());
        pref.saveMember(new Gson().fromJson(state.members.get(mobile), MemberResult.class));
        pref.setFirstLaunch(false);
        ServerConfig.getInstance().setCustomHeader(token);
        return host;
    }

    @Test
    public void splashChecksVersionAndForcedUpdateClosesTheAppOnCancel() {
        AppHost host = signedIn("13800001234");
        State state = host.backend().state;
        state.latestVersion = "1.1.0";
        state.versionDesc = "新增乘车码";
        host.launch();
        host.waitMs(2500);
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("新增乘车码"));
        assertTrue(host.tap("取消"));
        assertEquals("optional update: cancel keeps the app", JustGoMainActivity.class, host.current().getClass());

        state.minVersion = state.latestVersion = "2.0.0";
        state.versionDesc = "必须升级";
        host.launch();
        host.waitMs(2500);
        assertTrue(host.screen(), host.screen().contains("必须升级"));
        assertTrue(host.tap("取消"));
        assertNull(host.current());
    }
}

package com.obrinor.justgo.lib.service.version;

import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import standin.backend.State;
import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {

    @Test
    public void splashChecksVersionAndForcedUpdateClosesTheAppOnCancel() {
        AppHost host = MemberSetup.signedIn("13800001234");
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

/*
 * Checks the rows of the settings screen, and that the update check asks whichever server is
 * picked. A second server on a free port holds a newer version. The server picker row appears only
 * after UrlSettings is given entries for both servers.
 */
package com.obrinor.justgo.lib.ui.common.universal.setting;

import com.obrinor.justgo.lib.result.environment.UrlConfig;
import com.obrinor.justgo.lib.result.environment.UrlSettings;
import standin.backend.StandinServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsOpenSafeCentreAboutAndCheckVersionOnThePickedServer() throws Exception {
        AppHost host = MemberSetup.signedIn("13800001234");
        // Port 0 takes any free port, and the same member is also signed in on this server.
        StandinServer other = StandinServer.start(0);
        other.state.latestVersion = "9.9.9";
        other.state.versionDesc = "备用服务器上的新版本";
        other.state.signIn("13800001234");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.tap("我的") && host.tap("rl_mine_setting"));
        assertEquals(SettingActivity.class, host.current().getClass());
        assertFalse("no server list: the picker row stays hidden", host.screen().contains("服务器地址"));
        assertTrue(host.tap("安全中心"));
        assertEquals(SafeCenterActivity.class, host.current().getClass());
        host.back();
        assertTrue(host.tap("关于我们"));
        assertTrue(host.screen().contains("v1.0.0"));
        host.back();
        assertTrue(host.tap("检查更新"));
        // The first server's version matches the app, so the check reports that the app is already
        // the latest.
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
        host.back();

        UrlSettings.getInstance().setEntries(new UrlSettings.UrlEntry[]{
                new UrlSettings.UrlEntry("本机", host.backend().getUrl(), UrlConfig.Environment2.DEVELOPMENT),
                new UrlSettings.UrlEntry("备用", other.getUrl(), UrlConfig.Environment2.DEVELOPMENT)});
        assertTrue(host.tap("rl_mine_setting") && host.tap("服务器地址"));
        assertTrue(host.tap("备用"));
        assertTrue(host.screen().contains("备用"));
        // After the switch, the check reaches the second server and shows its version description.
        assertTrue(host.tap("检查更新"));
        assertTrue(host.screen(), host.screen().contains("备用服务器上的新版本"));
        other.stop();
    }
}

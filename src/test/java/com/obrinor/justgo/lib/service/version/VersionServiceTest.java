/*
 * Launches a signed-in member's app with update versions set as system properties, then checks the
 * dialog the splash version check raises. In the optional case the dialog shows the release notes
 * and the upgrade button, and cancelling keeps the main screen. In the forced case upgrading opens
 * Browser, which saves the named package; going back and cancelling ends the app. Each test waits
 * 2.5 s after launch so the splash has finished before the screen is read.
 */
package com.obrinor.justgo.lib.service.version;

import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import standin.backend.MemberSetup;
import standin.host.AppHost;
import standin.host.Browser;

import static org.junit.Assert.*;

/** The versions the stand-in backend offers come from the settings standin.version.latest / standin.version.min, as at the console. */
@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {

    /**
     * System properties are process-wide, so both are cleared after each test; otherwise the next
     * test would also see an update.
     */
    @After
    public void clearSettings() {
        System.clearProperty("standin.version.latest");
        System.clearProperty("standin.version.min");
    }

    @Test
    public void splashChecksVersionAndOptionalUpdateIsCancelled() {
        System.setProperty("standin.version.latest", "1.1.0");
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("修复已知问题") && host.screen().contains("立即升级"));
        assertTrue(host.tap("取消"));
        assertEquals("optional update: cancel keeps the app", JustGoMainActivity.class, host.current().getClass());
        assertFalse(host.screen().contains("立即升级"));
    }

    @Test
    public void forcedUpdateDownloadsThePackageAndCancelClosesTheApp() throws Exception {
        System.setProperty("standin.version.min", "2.0.0");
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        assertTrue(host.screen(), host.screen().contains("立即升级"));
        assertTrue(host.tap("立即升级"));
        assertEquals(Browser.class, host.current().getClass());
        assertTrue(host.screen(), host.screen().contains("下载完成 justgo-2.0.0.apk"));
        // The saved download is opened as a zip archive, and its assets/version.txt must name the
        // same version the minimum setting gave.
        try (ZipFile apk = new ZipFile(((Browser) host.current()).saved)) {
            assertEquals("versionName=2.0.0\n", new String(apk.getInputStream(apk.getEntry("assets/version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        host.back();
        assertEquals(JustGoMainActivity.class, host.current().getClass());
        // Under a forced update, cancelling closes the app, so host.current() is null afterwards.
        assertTrue(host.tap("取消"));
        assertNull(host.current());
    }
}

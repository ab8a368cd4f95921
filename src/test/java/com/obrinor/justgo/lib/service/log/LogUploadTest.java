/*
 * Tests the log store and its upload service against the uploads array on the backend's member
 * record. The first test stores logs 15 and 13 days old and raises an uncaught crash before
 * launch. It expects start-up to remove only the 15-day log, and a later upload to send both log
 * and crash data and empty the table. The second test stores a new log at the moment the server
 * holds the uploaded file and expects only that log to survive.
 */
package com.obrinor.justgo.lib.service.log;

import com.google.gson.JsonArray;
import com.obrinor.justgo.lib.log.LogUploadStarter;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.society.log.entity.LogDb;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.MemberSetup;
import standin.host.AppHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void expiredLogsGoAtStartOthersAndCrashesAreUploaded() throws Exception {
        AppHost host = MemberSetup.signedIn("13800001234");
        // The ages are in milliseconds: 15 × 24 × 3600 × 1000 = 1,296,000,000 ms and 13 days =
        // 1,123,200,000 ms; the L makes the arithmetic long.
        DatabaseManager.getInstance().getOperator().add(new LogDb(System.currentTimeMillis() - 15L * 24 * 3600 * 1000, "十五天前"));
        DatabaseManager.getInstance().getOperator().add(new LogDb(System.currentTimeMillis() - 13L * 24 * 3600 * 1000, "十三天前"));
        Thread crash = new Thread(() -> { throw new IllegalStateException("测试崩溃"); });
        crash.start();
        // join waits until the thread has died, so whatever handles its uncaught exception has run
        // before the app launches.
        crash.join();
        host.launch();
        host.waitMs(2500);
        String kept = "";
        for (LogDb log : DatabaseManager.getInstance().getOperator().queryList(LogDb.class)) kept += log.logData + ";";
        // Start-up must delete logs older than some limit between 13 and 15 days and keep the
        // rest.
        assertTrue("the 15-day-old log expired at start: " + kept, kept.contains("十三天前") && !kept.contains("十五天前"));
        LogDbHelper.saveLog("开卡失败");
        LogUploadStarter.startLogUpload(RuntimeEnvironment.getApplication());
        host.waitMs(1000);
        assertTrue(DatabaseManager.getInstance().getOperator().queryList(LogDb.class).isEmpty());
        JsonArray uploads = host.backend().state.members.get("13800001234").getAsJsonArray("uploads");
        assertTrue(String.valueOf(uploads), uploads.toString().contains("\"kind\":\"log\"") && uploads.toString().contains("\"kind\":\"crash\""));
    }

    @Test
    public void aLogStoredWhileTheUploadIsUnderwayIsKept() throws Exception {
        AppHost host = MemberSetup.signedIn("13800001234");
        host.launch();
        host.waitMs(2500);
        LogDbHelper.saveLog("开卡失败");
        LogUploadStarter.startLogUpload(RuntimeEnvironment.getApplication());
        // Android starts the service; the phone runs until the server holds the file, its answer not yet handled.
        Robolectric.buildService(LogUploadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Runs for up to 1000 rounds of 10 ms of looper time plus a 5 ms sleep, until the member
        // record gains uploads, which means the server holds the file.
        for (int i = 0; i < 1000 && !host.backend().state.members.get("13800001234").has("uploads"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Saved after the server has the file but before the app handles the answer, so the check
        // expects the app to delete only the logs it sent.
        LogDbHelper.saveLog("上传中记下的日志");
        host.waitMs(1000);
        String kept = "";
        for (LogDb log : DatabaseManager.getInstance().getOperator().queryList(LogDb.class)) kept += log.logData + ";";
        assertTrue(kept, kept.contains("上传中记下的日志") && !kept.contains("开卡失败"));
    }
}

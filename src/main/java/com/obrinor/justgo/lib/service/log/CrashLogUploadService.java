/*
 * Uploads a pending crash log once per start. onStartCommand calls checkCrashLog, which renames
 * the log in the app's crashLog directory to a timestamped name and hands both files to
 * uploadCrashLog, or stops the service at once. The upload is sent as type "2". The sent file is
 * deleted on success or renamed back on error or failure, and every path ends in stopSelf.
 */
package com.obrinor.justgo.lib.service.log;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.crash.CrashLogger;
import com.obrinor.justgo.lib.entity.params.UploadFileParam;
import com.obrinor.weconexbaselibrary.service.BaseService;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashLogUploadService extends BaseService {

	private void uploadCrashLog(File source, File target) {
		UploadFileParam param = new UploadFileParam();
		param.setFile(target);
		param.setType("2");
		ServiceFactory.create(ApiService.class).uploadFile(false, this, param, new ErrorCallback<Object>() {
			@Override
			public void onError(int errorCode, String errorMsg) {
				// Restore the original name so the log is retried next time
				target.renameTo(source);
				stopSelf();
			}

			@Override
			public void onFailure(String errorMsg, Exception e) {
				target.renameTo(source);
				stopSelf();
			}

			@Override
			public void onSuccess(Object result) {
				target.delete();
				stopSelf();
			}
		});
	}

	private void checkCrashLog() {
		File crashFileDir = new File(getFilesDir(), "crashLog");
		File crashFile = new File(crashFileDir, CrashLogger.crashFileName);
		// The suffix pattern adds year, month, day, hour, minute, second and milliseconds, so each
		// attempt gets its own name down to the millisecond.
		File uploadFile = new File(crashFileDir,
				CrashLogger.crashFileName + new SimpleDateFormat("yyyyMMdd_HHmmss_S", Locale.CHINA).format(new Date(System.currentTimeMillis())));
		// Renaming first moves the log off CrashLogger.crashFileName before it is sent. If any
		// check or the rename returns false, nothing is uploaded.
		if (crashFileDir.exists() && crashFile.exists() && crashFile.renameTo(uploadFile)) {
			uploadCrashLog(crashFile, uploadFile);
		} else {
			stopSelf();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkCrashLog();
		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}

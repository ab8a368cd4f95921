/*
 * onStartCommand calls uploadLog, which gives writeLogFile to AsyncRunner as the load step. Its
 * onSuccess stops the service on a null file or hands the file to uploadLogFile, which sends it as
 * type "1". writeLogFile raises the shared field writtenUpTo to the largest dateTimeMillis it
 * writes, and only the upload's success callback reads it. The file is deleted on every upload
 * outcome, and each path ends in stopSelf.
 */
package com.obrinor.justgo.lib.service.log;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.params.UploadFileParam;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.society.log.entity.LogDb;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.service.BaseService;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes every stored log row to a text file and uploads it. The rows written are cleared only
 * after the server accepts the file.
 */
public class LogUploadService extends BaseService {
	private static final String TAG = "LogUploadService";
	// The newest row written to the file; only rows up to it are cleared after the upload.
	private long writtenUpTo;

	private void uploadLog() {
		AsyncRunner.runAsync(new AsyncRunner.AsyncCallback<File>() {
			@Override
			public void onSuccess(File result) {
				if (result == null) {
					stopSelf();
					return;
				}
				uploadLogFile(result);
			}

			@Override
			public File load() {
				return writeLogFile();
			}
		});
	}

	private File writeLogFile() {
		// The name is the device serial, then "_by_", then a timestamp down to milliseconds.
		File logFile = new File(getFilesDir(), Build.SERIAL + "_by_" + new SimpleDateFormat("yyyyMMdd_HHmmss_S", Locale.CHINA).format(
				new Date(System.currentTimeMillis())));
		logFile.deleteOnExit();
		Logger.logError(TAG, "++++" + logFile.getAbsolutePath() + "，file size:" + logFile.length());

		BufferedWriter bufferedWriter = null;
		boolean complete = false;
		try {
			List<LogDb> logDbList = new ArrayList<>();
			bufferedWriter = new BufferedWriter(new FileWriter(logFile, false));
			boolean query = true;
			int page = 0;
			int pageSize = 500;
			// start is the row offset of each page: 0 for the first, 500 for the second, 1000 for
			// the third.
			int start = page * pageSize + 0;
			// Read the stored logs page by page until no more pages are reported
			while (query) {
				// The list is cleared first so each pass holds only this page. The boolean
				// returned by queryLogs alone decides whether another page is read.
				logDbList.clear();
				query = LogDbHelper.queryLogs(logDbList, start, pageSize);
				page++;
				start = page * pageSize + 0;
				Logger.logInfo(TAG, "++++logDbList size+++" + logDbList.size());
				for (LogDb logDb : logDbList) {
					Logger.logInfo(TAG, "+++++++" + logDb.logData);
					// writtenUpTo only grows: rows at 100, 300 and 200 leave it at 300, the bound
					// later given to clearLogs.
					writtenUpTo = Math.max(writtenUpTo, logDb.dateTimeMillis);
					bufferedWriter.write(logDb.logData);
					bufferedWriter.newLine();
				}
			}
			bufferedWriter.flush();
			// Reached only after all pages are written and flushed. Any exception skips it, so the
			// partial file is deleted below and null is returned.
			complete = true;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Logger.logError(TAG, "++++" + logFile.getAbsolutePath() + "，file size:" + logFile.length());
		}
		if (!complete) {
			logFile.delete();
			return null;
		}
		return logFile;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logError(TAG, "++LogUploadService onDestroy++");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		uploadLog();
		return super.onStartCommand(intent, flags, startId);
	}

	private void uploadLogFile(final File file) {
		UploadFileParam param = new UploadFileParam();
		param.setFile(file);
		param.setType("1");
		ServiceFactory.create(ApiService.class).uploadFile(false, this, param, new ErrorCallback<Object>() {
			@Override
			public void onError(int errorCode, String errorMsg) {
				// On error or failure no rows are cleared, so the next start exports them again.
				file.delete();
				stopSelf();
			}

			@Override
			public void onFailure(String errorMsg, Exception e) {
				file.delete();
				stopSelf();
			}

			@Override
			public void onSuccess(Object result) {
				file.delete();
				try {
					// A failure while clearing is only printed; the file is already gone and the
					// service still stops.
					LogDbHelper.clearLogs(writtenUpTo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopSelf();
			}
		});
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

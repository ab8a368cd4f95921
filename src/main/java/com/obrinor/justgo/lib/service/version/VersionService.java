/*
 * Checks for an app update each time the service starts and allows one retry. An error or failure
 * with retry set calls checkVersion(false), and that call's own error or failure stops the
 * service. On success the result is added through DatabaseManager's operator, the
 * action_check_version_receiver broadcast is sent, and the service stops.
 */
package com.obrinor.justgo.lib.service.version;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.justgo.lib.utils.appupdate.AppUpdateManager;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;
import com.obrinor.weconexbaselibrary.service.BaseService;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class VersionService extends BaseService {

	protected void checkVersion(final boolean retry) {
		new AppUpdateManager().checkVersion(false, this, new ErrorCallback<CheckAppVersionUpdateResult>() {
			@Override
			public void onError(int errorCode, String errorMsg) {
				// Retry once before giving up
				if (retry) {
					checkVersion(false);
				} else {
					stopSelf();
				}
			}

			@Override
			public void onFailure(String errorMsg, Exception e) {
				if (retry) {
					checkVersion(false);
				} else {
					stopSelf();
				}
			}

			@Override
			public void onSuccess(CheckAppVersionUpdateResult checkAppVersionUpdateResult) {
				// The result is stored before the broadcast, so it is already saved when the
				// broadcast goes out.
				DatabaseManager.getInstance().getOperator().add(checkAppVersionUpdateResult);
				sendBroadcast(new Intent("action_check_version_receiver"));
				stopSelf();
			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkVersion(true);
		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}

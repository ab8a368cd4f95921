/*
 * Contract for app version updates: checkVersion asks the server about the latest version, and
 * showUpdateDialog turns the returned result into an upgrade prompt.
 */
package com.obrinor.justgo.lib.utils.appupdate;

import android.app.Activity;

import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

public interface AppUpdateHandler {
    void checkVersion(boolean isShowWaitDialog, ActivityDelegate activityDelegate, ErrorCallback<CheckAppVersionUpdateResult> errorCallback);

    void showUpdateDialog(Activity activity, final CheckAppVersionUpdateResult result);
}

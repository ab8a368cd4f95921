/*
 * Thin facade that builds its own AppUpdateHandlerImpl and passes the version check and the update
 * dialog calls to it unchanged, so callers never deal with the handler type.
 */
package com.obrinor.justgo.lib.utils.appupdate;

import android.app.Activity;

import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

/**
 * 普通检测版本
 *
 */

public class AppUpdateManager {

    /**
     * Set once in the constructor; each manager owns a separate handler instance.
     */
    private AppUpdateHandler handler;

    public AppUpdateManager() {
        this.handler = new AppUpdateHandlerImpl();
    }

    public void checkVersion(boolean isShowWaitDialog, ActivityDelegate activityDelegate, ErrorCallback<CheckAppVersionUpdateResult> errorCallback) {
        handler.checkVersion(isShowWaitDialog, activityDelegate, errorCallback);
    }

    public void showUpdateDialog(Activity activity, final CheckAppVersionUpdateResult result) {
        handler.showUpdateDialog(activity, result);
    }

}

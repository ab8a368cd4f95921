/*
 * Forwards the version check to the API service. Given the check's result, it shows an upgrade
 * dialog that the user cannot dismiss casually. Its buttons either close the dialog, also finish
 * the caller's activity, or open the download link in whichever app views it.
 */
package com.obrinor.justgo.lib.utils.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

public class AppUpdateHandlerImpl implements AppUpdateHandler {

    public AppUpdateHandlerImpl() {
    }

    @Override
    public void checkVersion(boolean isShowWaitDialog, ActivityDelegate activityDelegate, ErrorCallback<CheckAppVersionUpdateResult> errorCallback) {
        // The check is delegated unchanged to the API service. Its outcome reaches the caller only
        // through errorCallback, since nothing is returned here.
        ServiceFactory.create(ApiService.class).checkAppVersionUpdate(isShowWaitDialog, activityDelegate, errorCallback);
    }

    @Override
    public void showUpdateDialog(final Activity activity, final CheckAppVersionUpdateResult result) {
        // A null result is ignored, so no dialog appears.
        if (result == null) {
            return;
        }
        Logger.log("checkVersion", "aPPUpdateStatus=" + result.aPPUpdateStatus);
        // Only statuses "1" and "2" produce a dialog; any other value, including null, leaves the
        // screen unchanged. Both statuses share one dialog and differ only in what the cancel
        // button does.
        if ("1".equals(result.aPPUpdateStatus) || "2".equals(result.aPPUpdateStatus)) {
            final CommonDialog dialog = CommonDialog.create(activity);
            // Back press, outside taps and button clicks do not close the dialog by themselves. It
            // leaves the screen only through dismiss in the cancel handler, and after the confirm
            // button it stays open behind the launched link.
            dialog.withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withTitle("升级提示")
                    .withDismissOnClick(false)
                    .withMessage(result.aPPVersionDesc)
                    .withCancel(true, "取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 强制升级时取消，直接退出当前页面
                            dialog.dismiss();
                            // With status "1" the user simply stays on the current page; with "2"
                            // the activity is finished as well.
                            if ("2".equals(result.aPPUpdateStatus)) {
                                activity.finish();
                            }
                        }
                    })
                    .withConfirm(true, "立即升级", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //跳转到浏览器页面，下载APP最新的安装包
                            Uri uri = Uri.parse(result.aPPUpdateURL);
                            // ACTION_VIEW lets the system choose the app that opens the update
                            // URL; the dialog is not dismissed here, so returning to the app shows
                            // it again.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            activity.startActivity(intent);
                        }
                    });
            dialog.show();
        }
    }
}

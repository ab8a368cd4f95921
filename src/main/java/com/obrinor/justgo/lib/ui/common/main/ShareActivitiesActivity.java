/*
 * Shows a web page titled for activity sharing, with a toolbar button that shares the link
 * received as the share_url extra through the UMeng share SDK. Tapping the button first checks
 * that the link is not empty, closing the screen if it is. On API 23 and above it also checks two
 * external storage permissions before calling shareActivity. A successful share reports the event
 * through ApiService.reportShare and shows a success dialog, while a failed share shows a failure
 * dialog. onActivityResult forwards results to UMShareAPI so the SDK can deliver those callbacks,
 * and onDestroy releases the SDK instance.
 */
package com.obrinor.justgo.lib.ui.common.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.umeng.UMengOperator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.entity.params.ActivityShareParam;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 活动分享
 */
public class ShareActivitiesActivity extends JustGoWebViewActivity {

    /**
     * 分享的链接地址
     */
    private String shareUrl;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        toolbar.setTitleText("活动分享");

        toolbar.setRightText("分享");

        // The link is read once here. A null or empty value is only detected when the share button
        // is tapped, not at startup.
        shareUrl = getIntent().getStringExtra("share_url");

        // 右上角点击事件
        toolbar.setRightRvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty link closes the screen after the toast, so the user cannot retry from
                // here.
                if (shareUrl == null || shareUrl.equals("")) {
                    ToastUtils.showLong(ShareActivitiesActivity.this, "参数错误");
                    finish();
                } else {
                    //这里判断是否安卓6.0以上
                    if (Build.VERSION.SDK_INT >= 23) {
                        //这里需要强制授权
                        String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                               "android.permission.READ_EXTERNAL_STORAGE"};
                        // Permissions are requested only when one is missing, with request code 1.
                        // onRequestPermissionsResult has an empty body, so sharing starts only on
                        // a later tap, once both permissions are held.
                        if (PermissionHelper.hasAllPermissions(ShareActivitiesActivity.this, permission)) {
                            shareActivity();
                        } else {
                            PermissionHelper.requestPermissions2(ShareActivitiesActivity.this, permission, 1);
                        }
                    } else {
                        // Below API 23 permissions are granted at install time, so sharing starts
                        // directly.
                        shareActivity();
                    }
                }
            }
        });
    }

    /**
     * 分享活动
     */
    private void shareActivity() {
        // Passes this activity, the share_icon image, the stored link, a title and a description
        // to the share operator; the listener below receives the outcome.
        UMengOperator.getShareOperator().share(ShareActivitiesActivity.this,
                R.mipmap.share_icon,
                shareUrl,
                "您的好友发来消息：",
                "您的好友给你分享了一张交通卡充值券，马上领取进行充值吧！",
                new UMShareListener() {

                    /**
                     * @descrip 开始分享
                     */
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    /**
                     * @descrip 分享成功的回调
                     *
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // 先请求服务器
                        ActivityShareParam activityShareParam = new ActivityShareParam();

                        // 渠道类型
                        activityShareParam.setChannelType("116");

                        // 分享码
                        activityShareParam.setShareCode(UserPref.getInstance(
                                ShareActivitiesActivity.this).getEncryptMemberCode());

                        // 通知服务器分享成功
                        ServiceFactory.create(ApiService.class).reportShare(false,
                                ShareActivitiesActivity.this, activityShareParam, new ErrorCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {

                                    }

                                    @Override
                                    public void onFailure(String msg, Exception e) {

                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {

                                    }
                                });

                        // The report request is sent and all three of its callbacks are empty, so
                        // this success dialog appears whatever the server answers. runOnUiThread
                        // makes sure the dialog is created on the main thread even if the SDK
                        // calls back on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ResultDialog(ShareActivitiesActivity.this).showAutoDismiss(
                                        OperationResult.SHARE_SUCESS);
                            }
                        });
                    }

                    /**
                     * @descrip 分享失败的回调
                     *
                     * @param share_media 平台名称
                     * @param throwable 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The dialog is posted to the UI thread for the same reason as in
                        // onResult.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ResultDialog(ShareActivitiesActivity.this).showAutoDismiss(
                                        OperationResult.SHARE_FAILED);
                            }
                        });
                    }

                    /**
                     * 分享取消的回调
                     *
                     * @param share_media 平台名称
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancelling only logs; no dialog or server call follows.
                        Logger.logError("TAG", "onCancel");
                    }
                });
    }

    /**
     * 调起分享跳回后的处理 （转发到SDK中的分享Handling的分享结果的类）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI after the base handling, so the SDK can finish the
        // share flow and invoke the listener passed in shareActivity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance used by this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * 分享权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
    }
}

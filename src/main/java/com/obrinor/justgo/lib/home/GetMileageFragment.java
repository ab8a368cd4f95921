/*
 * Runs the get-mileage screen: three rows open routed activities, and a sign button runs a daily
 * sign-in request. A sign tap checks login and network in onClick, then submitSign sends the
 * request. Its callbacks report each outcome through the lazily built signDialog, which
 * ensureSignDialog creates on first use and which is shared by every sign path. queryTaskState
 * offers a second route into submitSign, sending the sign request only when the server reports no
 * sign-in for today. A denied location-permission result sends the user to the system settings
 * page for this app.
 */
package com.obrinor.justgo.lib.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseFragment;
import com.obrinor.justgo.lib.entity.result.GoSignResult;
import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.Map;

/**
 * 获取里程界面
 */
public class GetMileageFragment extends BaseFragment implements View.OnClickListener {

    // 获取里程
    RelativeLayout invitationLayout, scanCodeLayout, photoLayout;
    // 签到
    private ImageButton signButton;

    /**
     * Stays null until the first sign attempt; after that the same ResultDialog instance shows
     * every sign outcome.
     */
    private ResultDialog signDialog;
    private Dialog loadingDialog;


    private CommonDialog progressDialog;

    /**
     * Coarse and fine location, paired with the request code below; onRequestPermissionsResult
     * reacts only to results carrying that code.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Compared with the requestCode passed to onRequestPermissionsResult, so results from any
     * other request are ignored there.
     */
    private int permissionRequestCode = 100;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_get_mileage;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlScanCode) {
            // The scan row and the photo row open the same task-center activity; only the
            // key_task_center extra tells them apart, with 0 here and 1 for the photo row.
            Intent motionDetailIntent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_TASK_CENTER));
            motionDetailIntent.putExtra("key_task_center", 0);
            startActivitySafely(motionDetailIntent);
        } else if (id == R.id.rlInvitationFriend) {
            Intent invitationIntent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACR_FRIEND_INVITE));
            startActivitySafely(invitationIntent);
        } else if (id == R.id.rlPhoto) {
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_TASK_CENTER));
            intent.putExtra("key_task_center", 1);
            startActivitySafely(intent);
        } else if (id == R.id.ibSign) {
            // 签到
            if (!UserLoginUtils.isLoggedIn(getContext())) {
                // A guest gets the login dialog and no request is sent.
                DialogUtils.showLoginDialog(getContext());
                return;
            }
            // The dialog is built before the NetworkUtils.isConnected() check because a false result shows the sign
            // failure right there, with no request sent.
            ensureSignDialog();
            if (!NetworkUtils.isConnected()) {
                signDialog.showAutoDismiss(OperationResult.SING_FAILE);
                return;
            }
            // Reached only when the user is logged in and the device is connected.
            submitSign();
        }
    }

    /**
     * 签到
     */
    private void submitSign() {

        // Every callback calls ensureSignDialog before it touches signDialog, because
        // queryTaskState also calls submitSign and does not pass through onClick, where the dialog
        // is otherwise created first.
        ServiceFactory.create(ApiService.class).goSign(true, getHostActivity(), null, new ErrorCallback<GoSignResult>() {
            @Override
            public void onError(int errorCode, String s) {
                // Error code 40003 is shown as the already-signed result rather than as a failure;
                // any other error code shows the server's message as a toast.
                if (errorCode == 40003) {
                    // 今日已签到
                    ensureSignDialog();
                    signDialog.showAutoDismiss(OperationResult.ALREADY_SING);
                } else {
                    ToastUtils.show(getContext(), s);
                }
            }

            @Override
            public void onFailure(String s, Exception e) {
                // A transport failure shows the same failure result as the offline case in
                // onClick.
                ensureSignDialog();
                signDialog.showAutoDismiss(OperationResult.SING_FAILE);
            }

            @Override
            public void onSuccess(GoSignResult result) {
                // 签到成功
                ensureSignDialog();
                // Nothing from the GoSignResult body is read; success only switches the dialog.
                signDialog.showAutoDismiss(OperationResult.SING_SUCCESS);
            }
        });
    }

    private void ensureSignDialog() {
        if (signDialog == null) {
            signDialog = new ResultDialog(getContext());
        }
    }

    /**
     * 查询任务完成情况
     */
    private void queryTaskState() {

        ServiceFactory.create(ApiService.class).queryTaskState(false, getHostActivity(), null, new ErrorCallback<QueryTaskStateResult>() {

            @Override
            public void onError(int errorCode, String s) {
                ToastUtils.show(getContext(), s);
            }

            @Override
            public void onFailure(String s, Exception e) {
                ToastUtils.show(getContext(), s);
            }

            @Override
            public void onSuccess(QueryTaskStateResult queryTaskStateResult) {
                // Task counts are keyed by task id strings; a null or empty map leaves the method
                // with nothing to do.
                Map<String, QueryTaskStateResult.ExeCount> cutomerTask = queryTaskStateResult.getCustomerInfoTask();
                if (cutomerTask != null && cutomerTask.size() > 0) {
                    for (Map.Entry<String, QueryTaskStateResult.ExeCount> entry : cutomerTask.entrySet()) {
                        String key = entry.getKey();
                        QueryTaskStateResult.ExeCount count = entry.getValue();
                        // Only key "10006" is acted on; entries with any other key pass through
                        // the switch untouched.
                        switch (key) {
                            case "10006":// 签到任务
                                // A today count of 0 sends the sign request. Any other count, for
                                // example 1, shows a short toast instead, using the utilcode
                                // ToastUtils rather than the project's ToastUtils.
                                if (count.getTodayCount() == 0) {
                                    // 今日未签到
                                    submitSign();
                                } else {
                                    com.blankj.utilcode.util.ToastUtils.showShort("你已签到");
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData(View view, Bundle bundle) {
        contentLayout.setBackgroundResource(R.color.color_C1);
        // The fragment layout is kept from padding itself for system bars, so the C1 background
        // set on contentLayout can run under them.
        getFragmentLayout().setFitsSystemWindows(false);
        invitationLayout = (RelativeLayout) view.findViewById(R.id.rlInvitationFriend);
        scanCodeLayout = (RelativeLayout) view.findViewById(R.id.rlScanCode);
        photoLayout = (RelativeLayout) view.findViewById(R.id.rlPhoto);
        signButton = (ImageButton) view.findViewById(R.id.ibSign);
        invitationLayout.setOnClickListener(this);
        scanCodeLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
        View friendTendency = view.findViewById(R.id.rlFootPrint);
        friendTendency.setOnClickListener(this);
    }

    @Override
    protected boolean isToolbarVisible() {
        // No toolbar is shown on this screen.
        return false;
    }


    /**
     * 动态权限申请结果处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.dTag("TTT", "onRequestPermissionsResult requestCode:" + requestCode);
        if (requestCode == permissionRequestCode) {
            // Nothing happens when every result is granted; a single denial is enough to open the
            // settings page.
            if (!PermissionHelper.isAllGranted(grantResults)) {
                // 授权失败,跳转到手机应用详情界面
                Log.i("TTT", "授权失败!跳转到系统权限设置界面");
                // The intent targets this app's details page through a "package:" URI built from
                // the context's package name, and is started with FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

        }
    }
}

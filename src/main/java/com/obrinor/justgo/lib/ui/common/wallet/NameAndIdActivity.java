/*
 * Runs a face-based real-name verification and records the outcome for the signed-in user. Tapping
 * the status view starts it: from Android 6.0 on it first checks the camera permission and asks
 * for it if missing. onRequestPermissionsResult either resumes the verification or, when the user
 * has blocked further prompts, offers a dialog that opens the system app settings. On success the
 * real name and an auth flag of "1" go into UserPref and the status view stops taking clicks. The
 * "bank" intent extra, read in initData, then decides the next step: "1" shows an auto-dismissing
 * result and closes the screen, and any other value enables the button that opens the bank card
 * step.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.facerealname.entity.RealNameResult;
import com.obrinor.justgo.lib.utils.realname.RealNameCallback;
import com.obrinor.justgo.lib.utils.realname.RealNameManager;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ResultDialog;

/**
 * 描述：姓名和身份证号码界面
 */

public class NameAndIdActivity extends BaseNestedScrollActivity {


    /** 摄像权限请求码 */
    private static final int CAMERA_REQUEST_CODE = 999;
    /** 申请相机权限对话框 */
    private CommonDialog permissionDialog;
    /**
     * Starts verification when tapped. After a success it shows "已认证" and its click listener is
     * removed, so the check cannot run twice.
     */
    TextView statusView;

    /**
     * Hidden when bankType is "1". For other values it is enabled only after a successful
     * verification, and it opens the bank card screen.
     */
    Button confirmButton;
    /**
     * Value of the "bank" intent extra. initData calls equals on it, so callers must always supply
     * the extra.
     */
    String bankType;

    /**
     * Permission set passed to both the check and the request, so both always cover the same
     * permissions.
     */
    private String[] cameraPermissions = new String[] {Manifest.permission.CAMERA};

    /**
     * Hands the activity to the realname service twice and passes null for the third argument. The
     * outcome arrives only through the callback below, which updates UserPref, the views and the
     * screen flow.
     */
    private void verifyRealName() {
        RealNameManager.getInstance().getService().startRealName(NameAndIdActivity.this, NameAndIdActivity.this, null, new RealNameCallback() {
            @Override
            public void onCancel() {
                //取消人脸识别
            }

            @Override
            public void onRealNameFailure(String phone, String msg) {
                // The status view keeps its click listener after a failure, so the user can tap it
                // again to retry.
                ToastUtils.showShort(msg);
            }

            @Override
            public void onRealNameSuccess(RealNameResult realNameResult) {
                //in the case of success
                UserPref.getInstance(NameAndIdActivity.this).setRealName(realNameResult.getRealName());
                //真名完成
                UserPref.getInstance(NameAndIdActivity.this).setIsAuthFlag("1");
                NameAndIdActivity.this.statusView.setText("已认证");
                // 认证完成后不再响应点击
                NameAndIdActivity.this.statusView.setOnClickListener(null);
                // Uses the same bankType value that initData used to hide the confirm button. With
                // "1" there is no button to enable, so the screen closes on its own instead.
                if (bankType.equals("1")) {
                    ResultDialog resultDialog = new ResultDialog(NameAndIdActivity.this);
                    resultDialog.setDelay(1500);
                    resultDialog.showAutoDismiss(OperationResult.REALNAME_ID_SUCCESS);
                    // The dismiss listener ends the activity, so the user returns to the calling
                    // screen after the success dialog closes.
                    resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }else{
                    ViewUtils.setEnabled(confirmButton, true);
                }
            }
        });
    }

    /**
     * 显示申请相机权限对话框
     */
    private void showPermissionDialog() {
        // Stored in a field so the cancel listener can dismiss this exact dialog instance.
        permissionDialog = CommonDialog.create(this).withCancel(true, "暂不", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        }).withConfirm(true, "去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到应用详情界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Needed because the settings screen is opened from a dialog click, and the flag
                // makes it run as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Builds a package: URI from this app's package name so the settings screen opens
                // on this app's details page.
                Uri uri = Uri.fromParts("package", NameAndIdActivity.this.getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).withMessage("相机权限未开启,是否现在去系统权限设置界面设置?");
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request raised from the status view is handled. Other request codes pass
        // through to the superclass untouched.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                verifyRealName();
            } else {
                // After a denial, shouldShowRequestPermissionRationale returns false only when the
                // system will no longer prompt. Only then is the settings dialog shown. A plain
                // denial leaves the screen as is, and the next tap asks again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                    // 用户拒绝并选择了不再询问
                    showPermissionDialog();
                }
            }
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_name_and_id;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("身份验证");
        statusView = (TextView) findViewById(R.id.tvStatus);
        confirmButton = (Button) findViewById(R.id.btnOk);
        bankType = getIntent().getStringExtra("bank");
        if ( bankType.equals("1")) {
            confirmButton.setVisibility(View.GONE);
        }
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Android 6.0, permissions are granted at install, so verification starts
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionHelper.hasAllPermissions(NameAndIdActivity.this, cameraPermissions)) {
                        verifyRealName();
                    } else { //没有打开相机权限、申请权限
                        PermissionHelper.requestPermissions2(NameAndIdActivity.this, cameraPermissions, CAMERA_REQUEST_CODE);
                    }
                } else {
                    verifyRealName();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity to open is resolved at runtime: the factory picks an auth activity
                // type and the router maps that type to a class.
                startForResult(new Intent(NameAndIdActivity.this,
                        ActivityRouter.getInstance().getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(NameAndIdActivity.this))));
            }
        });
    }
}

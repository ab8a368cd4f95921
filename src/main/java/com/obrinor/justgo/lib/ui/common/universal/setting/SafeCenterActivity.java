/*
 * Security settings screen with a payment-password row and a login-password row. Each row's click
 * first requires login, showing the login dialog otherwise. It then either opens the matching
 * password screen or, when no password is set yet, shows a confirm dialog that leads to the
 * set-password screen. The dialogs are built lazily the first time they are needed and kept in
 * fields, so later calls re-show the same instance. checkRealName follows the same pattern for
 * real-name verification.
 */
package com.obrinor.justgo.lib.ui.common.universal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;

/**
 * @Description: 安全中心
 */
public class SafeCenterActivity extends BaseNestedScrollActivity {
    private ImageView faceVerifyView;
    /**
     * Each dialog field stays null until its first use and is then reused for the life of the
     * activity.
     */
    private CommonDialog loginPwdDialog;
    private CommonDialog payPwdDialog;
    private CommonDialog realNameDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("安全中心");
        bindClickListeners();

        faceVerifyView = (ImageView) findViewById(R.id.cb_face_verify);
    }

    /**
     * 给控件添加点击事件
     */
    private void bindClickListeners() {
        //支付密码布局
        findViewById(R.id.llPayPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserLoginUtils.isLoggedIn(getContext())) {
                    DialogUtils.showLoginDialog(getContext());
                } else {
                    // A logged-in user who has not passed auth only gets a placeholder toast;
                    // authenticated users go on to the payment-password check.
                    if (!UserPref.getInstance(getContext()).isAuth()) {
                        showToast("敬请期待");
                    } else {
                        getContentLayoutId();
                    }
                }
            }
        });
        //登录密码布局
        findViewById(R.id.llLoginPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserLoginUtils.isLoggedIn(getContext())) {
                    DialogUtils.showLoginDialog(getContext());
                } else {
                    // Without a login password the set-password prompt is shown. With one, the
                    // forgot-password screen opens, and the from_activity extra tells it the
                    // request came from here.
                    if (!UserPref.getInstance(getContext()).hasLoginPwd()) {
                        initBackButton();
                    } else {
                        Intent intent = new Intent(SafeCenterActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_FORGET_LOGIN_PASSWORD));
                        intent.putExtra("from_activity", "SafeCenter");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 检查支付密码
     */
    public void getContentLayoutId() {
        // The local preference decides the path: with a payment password the reset screen opens
        // directly, and without one the set prompt appears.
        boolean statusLogin = UserPref.getInstance(getContext()).hasPayPwd();
        if (statusLogin) {
            startActivity(new Intent(SafeCenterActivity.this,
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RESET_PAY_PW)));
        } else {
            // The first call builds the dialog and shows it. The click handlers read the field,
            // which is assigned by the time a button can be pressed, so they can dismiss it.
            if (payPwdDialog == null) {
                payPwdDialog = CommonDialog.create(SafeCenterActivity.this)
                        .withMessage("你还未设置支付密码，是否去设置？")
                        .withCancel(true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payPwdDialog.dismiss();
                            }
                        })
                        .withConfirm(true, "去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the set-pay-password screen with type "set", then
                                // dismisses the prompt so it is gone on return.
                                Intent intent = new Intent(SafeCenterActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_PAY_PW));
                                intent.putExtra("type", "set");
                                startActivity(intent);
                                payPwdDialog.dismiss();
                            }
                        });
                payPwdDialog.show();
            }
            // On later calls the same dialog is shown again only if it is not already on screen,
            // so repeated taps do not stack dialogs.
            if (!payPwdDialog.isShowing()) {
                payPwdDialog.show();
            }
        }
    }

    /**
     * 检查登录密码
     */
    public void initBackButton() {
        // Same lazy build-and-show pattern as the payment-password prompt; here the confirm button
        // opens the set-login-password screen through ActivityUtils.
        if (loginPwdDialog == null) {
            loginPwdDialog = CommonDialog.create(SafeCenterActivity.this)
                    .withMessage("你还未设置登录密码，是否去设置？")
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginPwdDialog.dismiss();
                        }
                    })
                    .withConfirm(true, "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startActivity(SafeCenterActivity.this,
                                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_LOGIN_PWD));
                            loginPwdDialog.dismiss();
                        }
                    });
            loginPwdDialog.show();
        }
        if (!loginPwdDialog.isShowing()) {
            loginPwdDialog.show();
        }
    }

    /**
     * 检查实名认证
     */
    public void checkRealName() {
        // Same pattern again, with the confirm button leading to the real-name verification
        // screen.
        if (realNameDialog == null) {
            realNameDialog = CommonDialog.create(SafeCenterActivity.this)
                    .withMessage("你还未实名认证，是否去实名？")
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            realNameDialog.dismiss();
                        }
                    })
                    .withConfirm(true, "去实名", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startActivity(SafeCenterActivity.this,
                                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE));
                            realNameDialog.dismiss();
                        }
                    });
            realNameDialog.show();
        }
        if (!realNameDialog.isShowing()) {
            realNameDialog.show();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_safe_center;
    }
}

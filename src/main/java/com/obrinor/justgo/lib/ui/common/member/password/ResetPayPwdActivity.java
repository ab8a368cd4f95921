/*
 * Runs the first step of resetting the pay password: it shows the user's stored mobile number,
 * sends an SMS code to it, checks the code the user types, and on a match opens the
 * set-pay-password screen in "reset" mode. The fields are shared across steps: a successful
 * sendCode fills captchaResult and checkCodeId and copies the ID into resetParam, validateInput
 * fills code, and verifyCode reads all of them. A code must therefore be sent before the OK button
 * can pass validation.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.MessageParam;
import com.obrinor.justgo.lib.entity.params.ResetPayPwParam;
import com.obrinor.justgo.lib.entity.params.VerifyCheckCodeParam;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.entity.result.VerifyCheckCodeResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.GetMessageButton;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 重置支付密码：
 * 第一步，发送验证码
 *
 */
public class ResetPayPwdActivity extends BaseNestedScrollActivity {

    private TextView phoneView;

    private ObrinorClearEditText codeEdit;

    private GetMessageButton getCodeButton;

    private Button okButton;

    /**
     * Mobile number loaded from UserPref in initData; used both for display and in the verify
     * request.
     */
    String mobile;

    /**
     * ID returned by a successful send; it pairs the typed code with that send in verifyCode.
     */
    String checkCodeId;

    /**
     * Typed code, captured by validateInput just before verifyCode reads it.
     */
    String code;

    /**
     * Stays null until a send succeeds, which is how validateInput tells that no code has been
     * sent yet.
     */
    private CaptchaResult captchaResult;

    /**
     * Request object handed to the next screen; it gathers the mobile in initData and the
     * check-code ID after a send.
     */
    private ResetPayPwParam resetParam;

    public static final String TITLE_KEY = "title";

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The number is read from the displayed text; initData sets that text to the same mobile
        // that verifyCode sends.
        MessageParam messageParam = new MessageParam();
        messageParam.setMobileNo(phoneView.getText().toString());
        // The same check-code type string is sent again in verifyCode, so the send and the check
        // refer to the same kind of code.
        messageParam.setCheckCodeType("0002");

        ServiceFactory.create(ApiService.class).sendMessageCode(true,
                this,
                messageParam,
                new ErrorCallback<CaptchaResult>() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        showToast(errorInfo);
                    }

                    @Override
                    public void onFailure(String title, Exception e) {
                        showToast(title);
                    }

                    @Override
                    public void onSuccess(CaptchaResult result) {
                        // The countdown starts only on success, so after an error or failure the
                        // button can be pressed again at once.
                        getCodeButton.startCountdown();
                        captchaResult = result;
                        checkCodeId = result.getCheckCodeID();

                        // Copying the ID here lets SetPayPwdActivity send it with the new password
                        // without asking for the code again.
                        resetParam.setCheckCodeID(checkCodeId);
                    }
                });
    }

    /**
     * 验证输入值的合法性
     */
    private boolean validateInput() {
        code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");

            return false;
        }

        // With code "123456" typed but no successful send, captchaResult is still null and this
        // branch rejects the input.
        if (captchaResult == null) {
            showToast("验证码错误");

            return false;
        }

        return true;
    }

    /**
     * 校验验证码，通过后进入设置支付密码页面
     */
    private void verifyCode() {
        VerifyCheckCodeParam param = new VerifyCheckCodeParam();
        param.setCheckCode(code);
        param.setCheckCodeID(checkCodeId);
        param.setCheckCodeType("0002");
        param.setMobile(mobile);

        ServiceFactory.create(ApiService.class).verifyCheckCode(true,
                this,
                param,
                new ErrorCallback<VerifyCheckCodeResult>() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        showToast(errorInfo);
                    }

                    @Override
                    public void onFailure(String title, Exception e) {
                        showToast(title);
                    }

                    @Override
                    public void onSuccess(VerifyCheckCodeResult result) {
                        String status = result.getStatus();
                        // Status "0" means a wrong code and "1" means success; any other status
                        // leaves the screen unchanged with no message.
                        if ("0".equals(status)) {
                            showToast("验证码错误");
                        } else if ("1".equals(status)) {
                            Intent intent = new Intent(ResetPayPwdActivity.this,
                                    ActivityRouter.getInstance()
                                            .getActivityClass(ActivityType.ACT_SET_PAY_PW));

                            // SetPayPwdActivity reads these "type" and "param" keys; "reset" makes
                            // it cast "param" back to a ResetPayPwParam.
                            intent.putExtra("type", "reset");
                            intent.putExtra("param", resetParam);
                            startActivity(intent);

                            // Finishing removes this step from the back stack, so Back from the
                            // next screen does not return to code entry.
                            finish();
                        }
                    }
                });
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phoneView = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.getCode);
        okButton = findViewById(R.id.btnOk);

        // The OK button starts disabled and is tied to the code field with a minimum length of 6.
        ViewUtils.disableButton(okButton);
        ViewUtils.bindMinLength(codeEdit, okButton, 6);

        setTitle("重置支付密码");

        // The object is created before the mobile is set on it and before any send can write the
        // check-code ID.
        resetParam = new ResetPayPwParam();

        mobile = UserPref.getInstance(this).getMobile();
        resetParam.setMobile(mobile);

        phoneView.setText(mobile);

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    verifyCode();
                }
            }
        });
    }

}

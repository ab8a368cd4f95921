/*
 * Lets a user who signed in through a third party attach a phone number. Tapping get-code
 * validates the number and asks the server for its status through /member/checkMobileStatus. An
 * SMS code of type 0007 is sent only on success, or after the user confirms the already-bound
 * dialog, and its CaptchaResult is kept in captcha. The OK button stays disabled until the code
 * field holds exactly six characters. Pressing it validates the phone and the code against
 * captcha, then posts /member/thirdBinding with the third-party id from the starting intent. A
 * successful binding goes to LoginManager.onLoginSuccess and the screen closes.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.ui.common.member.account.login.ConfirmDialogHelper;
import com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager;
import com.obrinor.justgo.lib.ui.common.member.account.login.SimpleTextWatcher;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.GetMessageButton;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 *手机号绑定
 */

public class BindPhoneActivity extends BaseThemeActivity implements View.OnClickListener {

    private EditText codeEdit;
    private Button okButton;
    private GetMessageButton getCodeButton;
    private ObrinorClearEditText phoneEdit;
    /**
     * Null until an SMS request succeeds; onClick passes the latest value, or null, to
     * validateCaptcha.
     */
    private CaptchaResult captcha;
    /**
     * LoginManager singleton that builds every request body and validates phone and code input.
     */
    private LoginManager accountManager;
    private View lineView;
    private String thirdId;//第三方id
    private String thirdLoginType;//第三方登录类型

    /**
     * Holds the already-bound confirmation dialog created in showAlreadyBoundDialog.
     */
    private CommonDialog loadingDialog;

    @Override
    protected void onDestroy() {
        // Drops this activity's reference to the LoginManager singleton after the base cleanup.
        super.onDestroy();
        if (accountManager != null) {
            accountManager = null;
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_bind_phone;
    }

    /**
     * 数据初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        okButton = (Button) findViewById(R.id.btnOk);
        getCodeButton = (GetMessageButton) findViewById(R.id.getCode);
        codeEdit = (EditText) findViewById(R.id.et_code);
        lineView = findViewById(R.id.viewLine);
        phoneEdit = (ObrinorClearEditText) findViewById(R.id.et_phone);
        toolbar.setTitleText("绑定手机号");
        // The views are bound before this check. Without an intent the screen closes before any
        // listener is attached, so no request can start.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return ;
        }
        // Either extra may be absent, which leaves the field null; both values go unchanged into
        // the status and binding request bodies.
        thirdLoginType = intent.getStringExtra("third_login_type");
        thirdId = intent.getStringExtra("bind_third_id");
        accountManager = LoginManager.getInstance();
        getCodeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(codeWatcher);
    }
    /**
     * 校验手机号状态
     *
     * @param phone 手机号码
     */
    private void checkMobileStatus(final String phone) {
        // onFailure does nothing, and onError reacts only to codes 23 and 16, so any other code
        // shows nothing to the user.
        ErrorCallback<Object> callBack = new ErrorCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                sendCaptcha(phone);
            }

            @Override
            public void onFailure(String s, Exception e) {
            }

            @Override
            public void onError(int code, String message) {
                switch (code) {
                    // Code 23 opens the already-bound dialog, whose confirm action still sends the
                    // SMS code to this phone.
                    case 23:
                        showAlreadyBoundDialog(ConfirmDialogHelper.DialogType.ALREADY_PHONE,phone);
                        break;
                    case 16:
                        showToast(message);
                        break;
                }
            }
        };
        ServiceFactory.create(ApiService.class)
                .request(true, this, "/member/checkMobileStatus", accountManager.buildCheckMobileStatusParam(phone,thirdLoginType), callBack, new TypeToken<BaseResult<Object>>() {}.getType());
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号
     */
    private void sendCaptcha(final String phone) {
        // On success the result is stored before the countdown starts, so the OK handler validates
        // against it; failures only show the message.
        ErrorCallback<CaptchaResult> callBack = new ErrorCallback<CaptchaResult>() {
            @Override
            public void onSuccess(CaptchaResult captchaResult) {
                captcha = captchaResult;
                getCodeButton.startCountdown();
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }

            @Override
            public void onError(int i, String message) {
                showToast(message);
            }
        };
        ServiceFactory.create(ApiService.class)
                .sendMessageCode(true, this, accountManager.buildSmsMessageParam(phone, "0007"), callBack);
    }

    /**
     * Makes the code field focusable and moves focus there, so the user can type the code while
     * the status request is running.
     */
    public void focusCodeInput() {
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // The phone text is read once for both buttons, and each branch validates it again because
        // it may have been edited after the code was sent.
        String phone = phoneEdit.getText().toString();
        if (view.getId() == R.id.getCode) {
            String result = accountManager.validateMobile(phone);
            if (result != null) {
                showToast(result);
                return ;
            }
            focusCodeInput();
            // The status check always comes first; sendCaptcha runs only from its success callback
            // or from the already-bound dialog.
            checkMobileStatus(phone);
        } else if (view.getId() == R.id.btnOk) {
            String result = accountManager.validateMobile(phone);
            if (result != null) {
                showToast(result);
                return ;
            }
            // The code is trimmed, so " 123456 " becomes "123456". validateCaptcha returns a
            // message to show, or null when the code passes.
            String code = codeEdit.getText().toString().trim();
            String captchaResult = accountManager.validateCaptcha(code, captcha);
            if (captchaResult != null) {
                showToast(captchaResult);
                return ;
            }
            bindThirdAccount(phone, code);
        }
    }

    /**
     * OK is enabled only at exactly six characters; five or seven both disable it and switch to
     * the all_bnt_unuse_roundbule background.
     */
    private SimpleTextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().length() == 6) {
                okButton.setEnabled(true);
                okButton.setBackgroundResource(R.drawable.selector_common_button_roundblue);
            } else {
                okButton.setEnabled(false);
                okButton.setBackgroundResource(R.mipmap.all_bnt_unuse_roundbule);
            }
        }
    };
    /**
     * 已经绑定窗口
     *
     */
    public void showAlreadyBoundDialog(ConfirmDialogHelper.DialogType type,String mobile) {
        // The first listener closes the screen. The second sends the SMS code again for
        // ALREADY_PHONE and does nothing for any other type.
        loadingDialog =
                ConfirmDialogHelper.getInstance().init(this).showDialog(type, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case ALREADY_PHONE:
                                sendCaptcha(mobile);
                                break;
                            default:
                       }
                    }
                }).show();

    }
    /**
     * 绑定第三方账号
     *
     * @param phone 手机号
     * @param code  验证码
     */
    private void bindThirdAccount(String phone, String code) {
        // On success, onLoginSuccess receives the member result with the arguments true and 2,
        // then this screen finishes; errors only show a toast.
        ErrorCallback<MemberResult> bindCallBack = new ErrorCallback<MemberResult>() {
            @Override
            public void onSuccess(MemberResult memberResult) {
                accountManager.onLoginSuccess(BindPhoneActivity.this, memberResult, true,2);
                finish();
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }

            @Override
            public void onError(int i, String message) {
                showToast(message);
            }
        };
        // The body combines the phone, the third-party id and the SMS code; thirdLoginType is used
        // only in the status check.
        ServiceFactory.create(ApiService.class)
                .request(true, this, "/member/thirdBinding", accountManager.buildBindPhoneParam(phone, thirdId, code), bindCallBack, new TypeToken<BaseResult<MemberResult>>() {
                }.getType());
    }
}

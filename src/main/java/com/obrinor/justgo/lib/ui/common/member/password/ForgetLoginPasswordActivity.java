/*
 * Resets the login password through phone verification, in one of two modes chosen by the
 * from_activity extra. "SafeCenter" gives the reset title and biz type 2; anything else gives the
 * forgot-password title and biz type 1. Text watchers copy the phone, code and password fields
 * into mobile, checkCode and loginPassword, which the requests read. The get-code button validates
 * the phone, checks storage permissions and requests an image captcha of auth type 0008. The image
 * is written to the app's external files directory, decoded and shown in a dialog; the text typed
 * there is verified, and the returned authId requests the SMS code, whose result fills captcha.
 * The OK button validates all inputs and sends the reset, closing the screen on success.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.GetAuthParam;
import com.obrinor.justgo.lib.entity.params.MessageParam;
import com.obrinor.justgo.lib.entity.params.ResetLoginPwParam;
import com.obrinor.justgo.lib.entity.params.VerifyAuthCodeParam;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.entity.result.GetAuthResult;
import com.obrinor.justgo.lib.entity.result.VerifyAuthResult;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager;
import com.obrinor.justgo.lib.ui.common.member.account.login.SimpleTextWatcher;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.CommonDialog;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.GetMessageButton;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记/重置登录密码
 */
public class ForgetLoginPasswordActivity extends BaseNestedScrollActivity {

    private GetMessageButton getCodeButton;
    private Button okButton;
    private ObrinorClearEditText phoneEdit;
    private ObrinorClearEditText codeEdit;
    private ObrinorClearEditText newPwdEdit;
    /**
     * Set by a successful SMS request; validateInput(true) refuses to reset while it is null.
     */
    private CaptchaResult captcha;//验证码
    private Bitmap verifyImage;
    /**
     * These mirror the input fields through the watchers in bindListeners; mobile starts as the
     * stored user phone.
     */
    private String loginPassword, mobile, checkCode;
    /**
     * The current image captcha dialog; each new image replaces it, and its buttons dismiss it
     * through this field.
     */
    private CommonDialog.Builder imageDialog;
    private boolean imageDialogShown = false;
    private LoginManager accountManager;
    private String fromActivity;
    private String countryCode = "86";//国家码
    /**
     * Checked on every get-code tap; the image captcha is fetched only when both permissions are
     * already granted.
     */
    private String storagePermissions[]={"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    public int getPresenter() {
        return R.layout.activity_forget_login_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // May be null, in which case isFromSafeCenter returns false and the screen runs in
        // forgot-password mode.
        fromActivity = intent.getStringExtra("from_activity");

        if(isFromSafeCenter()){
            setTitle("重置登录密码");
        }else {
            setTitle("忘记密码");
        }
        // mobile is filled here before any watcher exists, so the setText below does not pass
        // through the phone watcher, and the field and the variable start with the same value.
        mobile = UserPref.getInstance(this).getMobile();

        getCodeButton = (GetMessageButton) findViewById(R.id.getCode);
        phoneEdit = (ObrinorClearEditText) findViewById(R.id.et_phone);
        codeEdit = (ObrinorClearEditText) findViewById(R.id.et_code);
        newPwdEdit = (ObrinorClearEditText) findViewById(R.id.et_new_pwd);
        okButton = (Button) findViewById(R.id.btnOk);

        ViewUtils.initButtonState(okButton);
        ViewUtils.bindInputsToButton(codeEdit,newPwdEdit,okButton);

        phoneEdit.setText(mobile);

        setupPasswordFilter();
        bindListeners();
    }

    private void bindListeners() {
        newPwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the latest password text for validateInput and resetPassword.
                loginPassword = ""+s;
            }
        });
        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCode = s.toString();
            }
        });
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mobile = s.toString();
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone is checked here; the code and the password are checked when OK is
                // pressed.
                if (validateInput(false)) {
                    codeEdit.requestFocus();
                    // Without both permissions, this asks for them with request code 1 and stops,
                    // so no image is requested on this tap.
                    if(!PermissionHelper.hasAllPermissions(ForgetLoginPasswordActivity.this,storagePermissions)){
                        PermissionHelper.requestPermissions2(ForgetLoginPasswordActivity.this,storagePermissions,1);
                    }else {
                        initBackButton();
                    }
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateInput(true) needs an SMS result in captcha, so OK keeps failing with a
                // toast until an SMS request has succeeded on this screen.
                if (validateInput(true)) {
                    resetPassword();
                }
            }
        });
    }

    /**
     * 重置登录密码
     */
    private void resetPassword() {
        ResetLoginPwParam resetLoginPwParam = new ResetLoginPwParam();
        resetLoginPwParam.setCheckCode(checkCode);
        resetLoginPwParam.setMobile(mobile);
        // The biz type follows the mode: 2 for the safe-center reset and 1 for forgot password.
        if (isFromSafeCenter()) {
            resetLoginPwParam.setBizType("2");
        } else {
            resetLoginPwParam.setBizType("1");
        }
        resetLoginPwParam.setLoginPwd(loginPassword);
        ServiceFactory.create(ApiService.class).resetLoginPassword(true, delegate, resetLoginPwParam, new ErrorCallback<Object>() {
            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onFailure(String s, Exception e) {
                showToast(s);
            }

            @Override
            public void onSuccess(Object o) {
               // Only success closes the screen; an error leaves the form as it was for another
               // try.
               showToast("登录密码重置成功");
               finish();
            }
        });
    }
    /**
     * 设置密码的过滤器
     */
    private void setupPasswordFilter() {
        //只允许输入数字和字母，长度最多20位
        InputFilter inputFilter = new InputFilter() {
            // Rejects the whole inserted chunk when any character falls outside the class. Pasting
            // "ab#1" inserts nothing, while "ab1" goes in; returning null keeps the input as
            // typed.
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Deletions pass an empty source, and this check always lets them through.
                if (!StringUtils.isEmpty(source)) {
                    Pattern pattern = Pattern.compile("[0-9|a-zA-Z]+");
                    Matcher matcher = pattern.matcher(source.toString());
                    if (!matcher.matches()) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The character filter runs first, then LengthFilter caps the field at 20 characters.
        newPwdEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    }

    public boolean isFromSafeCenter() {
        // Exact, case-sensitive match; a null or any other value means forgot-password mode.
        if ("SafeCenter".equals(fromActivity)) {
            return true;
        }
        return false;
    }
    /**
     * 请求图形验证码并展示
     */
    private void initBackButton() {
        // The device info sent as JSON holds the stored user phone (not the typed one), the device
        // id, the model and the stored SE id.
        String ndid = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
        deviceInfo.setDeviceId(ndid);
        deviceInfo.setDeviceType(android.os.Build.MODEL);
        String seid = DevicePref.getInstance(this).getSeid();
        deviceInfo.setSeId(seid);

        GetAuthParam getAuthParam = new GetAuthParam();
        getAuthParam.setAuthCodeType("0008");
        getAuthParam.setDeviceInfo(JsonUtils.toJson(deviceInfo));
        ErrorCallback<GetAuthResult> getAuthCallBack = new ErrorCallback<GetAuthResult>() {
            @Override
            public void onError(int code, String s) {
                Logger.log("--------------onServerReturnError");
                showToast(s);
            }

            @Override
            public void onFailure(String s, Exception e) {
                Logger.log("--------------onFailure" + s);
                showToast(s);

            }

            @Override
            public void onSuccess(GetAuthResult getAuthResult) {
                // A null result is ignored. The content arrives as a hex string and is turned back
                // into image bytes.
                if (getAuthResult != null) {
                    byte[] b = ApduHexUtils.hexToBytes(getAuthResult.getContent());
                    File externalDirs = getExternalFilesDir(null);
                    // Creates the directory if it is missing, before the file is written.
                    if (!externalDirs.exists()) {
                        externalDirs.mkdirs();
                    }
                    try {
                        // Any write or decode exception is printed and no dialog appears, so the
                        // user has to tap get-code again.
                        verifyImage = saveAndDecodeImage(b, externalDirs, "verifyImage.jpg");
                        showImageDialog(verifyImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        ServiceFactory.create(ApiService.class)
                .getAuthImage(true, this, getAuthParam, getAuthCallBack);
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        MessageParam p = new MessageParam();
        p.setMobileNo(mobile);
        if(isFromSafeCenter()){
            p.setCheckCodeType("0003");//验证码类型，安全中心
        }else {
            p.setCheckCodeType("0008");//验证码类型，忘记密码
        }
        ErrorCallback<CaptchaResult> callBack = new ErrorCallback<CaptchaResult>() {
            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(message);
            }

            @Override
            public void onSuccess(CaptchaResult captchaResult) {
                getCodeButton.startCountdown();
                captcha = captchaResult;
            }

        };
        ServiceFactory.create(ApiService.class)
                .sendMessageCode(true, this, p, callBack);

    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, then phone
     * format. With doVerifyCheckcode they continue with empty code, missing SMS result, and then
     * the password rules.
     */
    private boolean validateInput(boolean doVerifyCheckcode) {
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return false;
        }
        if (!DateUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (doVerifyCheckcode) {
            if (TextUtils.isEmpty(checkCode)) {
                showToast("请输入验证码");
                return false;
            } else if (captcha == null) {
                showToast("验证码错误");
                return false;
            }
            if(!DisplayUtils.isValidPassword(loginPassword)){
                showToast(getString(R.string.combination_password));
                return false;
            }
        }
        return true;
    }

    /**
     * 发送短信之前根据图形验证码鉴权
     * 鉴权，根据获得的图片验证码
     */
    private void verifyAuthCode(String authCode) {
        // Sends the typed image text with the same device info and auth type 0008 as the image
        // request.
        String ndid = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
        deviceInfo.setDeviceId(ndid);
        deviceInfo.setDeviceType(android.os.Build.MODEL);
        String seid = DevicePref.getInstance(this).getSeid();
        deviceInfo.setSeId(seid);

        VerifyAuthCodeParam verifyAuthCodeParam = new VerifyAuthCodeParam();
        verifyAuthCodeParam.setAuthCodeType("0008");
        verifyAuthCodeParam.setDeviceInfo(JsonUtils.toJson(deviceInfo));
        verifyAuthCodeParam.setAuthCode(authCode);
        ErrorCallback<VerifyAuthResult> getAuthCallBack = new ErrorCallback<VerifyAuthResult>() {
            @Override
            public void onError(int code, String s) {
                Logger.log("--------------onServerReturnError" + s);
                showToast(s);
            }

            @Override
            public void onFailure(String s, Exception e) {
                Logger.log("--------------onFailure" + s);
                showToast(s);
            }

            @Override
            public void onSuccess(VerifyAuthResult verifyAuthResult) {
                // A null result sends nothing; otherwise the returned authId goes with the SMS
                // request.
                if (verifyAuthResult != null) {
                    String authId = verifyAuthResult.getAuthId();
                    // Reads the mobile field at callback time, so if the phone was edited after
                    // the image was fetched, the edited number receives the SMS.
                    sendSmsWithAuth(mobile, authId);
                }
            }
        };

        ServiceFactory.create(ApiService.class)
                .verifyAuthCode(true, this, verifyAuthCodeParam, getAuthCallBack);
    }
    /**
     * 将图形验证码写入文件并解码为图片
     */
    private Bitmap saveAndDecodeImage(byte[] bytes, File outDir, String fileName) throws Exception {
        // The caller passes a fixed file name, so each new image overwrites the last one.
        // BitmapFactory returns null when the bytes are not a decodable image.
        File file = new File(outDir, fileName);
        FileOutputStream fout = new FileOutputStream(file);
        fout.write(bytes);
        fout.close();
        FileInputStream in = new FileInputStream(file);
        Bitmap image = BitmapFactory.decodeStream(in);
        in.close();
        return image;
    }

    /**
     * 展示图形验证码对话框
     * 输入图片验证码，在发短信之前鉴权
     *
     * @param bitmap
     */
    private void showImageDialog(Bitmap bitmap) {
        imageDialog = new CommonDialog.Builder(this, bitmap);
        imageDialogShown = true;
        imageDialog.setImage(bitmap);
        imageDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送短信之前根据图形验证码鉴权
                CommonDialog dialog = new CommonDialog();
                // The typed text goes to verifyAuthCode, and the image dialog closes in the same
                // step.
                dialog.setInputListener(new CommonDialog.InputCallback() {
                    @Override
                    public void onInput(String content) {
                        verifyAuthCode(content);
                        imageDialog.dismiss();
                    }
                });
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
                imageDialogShown = false;
            }
        }).setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image closes this dialog and fetches a new captcha, which opens a
                // fresh dialog.
                imageDialog.dismiss();
                initBackButton();
            }
        }).show2();

    }

    /**
     * 鉴权后，根据手机号码获取验证码
     *
     * @param mobile
     * @param authId
     */
    private void sendSmsWithAuth(String mobile, String authId) {
        // The parameter mobile hides the field of the same name. The body carries the device info,
        // the phone with country code 86, the SMS type, the authId and the auth type used for the
        // image.
        MessageParam p = new MessageParam();
        //添加设置DeviceInfo信息
        String ndid = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
        deviceInfo.setDeviceId(ndid);
        deviceInfo.setDeviceType(android.os.Build.MODEL);
        String seid = DevicePref.getInstance(this).getSeid();
        deviceInfo.setSeId(seid);
        p.setDeviceInfo(JsonUtils.toJson(deviceInfo));

        p.setMobileNo(mobile);
        p.setCountryCode(countryCode);
        // The SMS type follows the mode, as in sendSmsCode: 0003 for the safe-center reset.
        p.setCheckCodeType(isFromSafeCenter() ? "0003" : "0008");
        p.setAuthId(authId);
        p.setAuthCodeType("0008");
        ErrorCallback<CaptchaResult> callBack = new ErrorCallback<CaptchaResult>() {
            @Override
            public void onSuccess(CaptchaResult captchaResult) {
                // Storing the result lets validateInput(true) pass its SMS check; the button
                // countdown starts after that.
                captcha = captchaResult;
                getCodeButton.startCountdown();
            }

            @Override
            public void onFailure(String message, Exception e) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(s);
            }
        };
        ServiceFactory.create(ApiService.class)
                .sendMessageCode(true, this, p, callBack);
    }
}

/*
 * Runs a login screen that offers password login, SMS-code login, and third-party login through
 * QQ, Sina Weibo and WeChat. SMS login is a chain of requests. Tapping the code button checks the
 * number and storage permission, then fetches an image code. Typing that code calls
 * verifyAuthCode, whose auth id feeds requestCaptcha; that stores captchaResult, which the login
 * button later checks and sends. QQ and Sina results arrive in thirdLoginListener, and a WeChat
 * code is picked up in onResume; all three end in thirdPartyLogin. The fields loginMode, mobile,
 * areaCode, captchaResult and loginType are shared across these callbacks.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.login.result.LoginResult;
import com.login.result.SinaLoginResult;
import com.login.result.TencentLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.GetAuthParam;
import com.obrinor.justgo.lib.entity.params.VerifyAuthCodeParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.entity.result.GetAuthResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.entity.result.VerifyAuthResult;
import com.obrinor.justgo.lib.entity.result.WXLoginResult;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.ui.common.member.account.login.ConfirmDialogHelper;
import com.obrinor.justgo.lib.utils.CommonDialog;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.utils.WxAuthClient;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.GetMessageButton;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import login.LoginListener;
import login.LoginManager;
import login.model.LoginWay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * All buttons and text links are routed to this activity's own onClick, which dispatches on the
 * view id.
 */
public class NextVersionLoginActivity
        extends BaseActivity
        implements View.OnClickListener {


    /**
     * View references filled by bindViews; they stay null until initData has called it.
     */
    private TextView tvForgetPassword, tvLoginSMS, tvLoginPwd, tvSelectAreaCode, tvRegister;
    private ObrinorClearEditText etMobile, etMessage;
    private ObrinorClearEditText etPassword;
    private GetMessageButton gmbMessage;
    private ImageView ivWeixinLogin, ivQqLogin, ivSinaLogin;
    private RelativeLayout rlSmsLogin, rlPasswordLogin;
    private View viewLine;
    private static final String TAG = "NextVersionLoginActivity";
    /**
     * Holds the real, unmasked number used for validation and requests; the mobile field itself
     * may show only a masked form of it.
     */
    private String mobile = "";
    /**
     * 0 is password login and 1 is SMS login. thirdPartyLogin also sets 2, and the value is passed
     * to onLoginSuccess. The login button acts only on 0 and 1; it first turns 2 back into the mode
     * whose layout is shown.
     */
    int loginMode = 1;// 0：密码登录  1 快捷登录
    /**
     * Result of the last successful SMS-code request, and null until one succeeds; validateCaptcha
     * checks it and loginWithCheckCode reads its check code id.
     */
    private CaptchaResult captchaResult;
    /**
     * Country calling code without the plus sign, replaced when the area-code picker returns.
     */
    private String areaCode = "86";//默认86
    /**
     * Index the area-code picker last returned; it is sent back to the picker so it can open at
     * that entry, and becomes -1 if the extra is missing.
     */
    private int areaCodePosition;
    /**
     * Request code for the CALL_PHONE permission; only a grant under this code leads
     * onRequestPermissionsResult to place the call.
     */
    private int permissionRequestCode = 11;
    /**
     * Set to the last error code reported to ThirdLoginCallback.
     */
    int errorCode;

    /**
     * WeChat API handle created in initData from the configured app id; sendWeixinAuth and the
     * install check both use it.
     */
    private IWXAPI wxApi;
    /**
     * The project's own account helper, distinct from the imported SDK LoginManager held in
     * loginManager; it validates input, builds request params and finishes a login.
     */
    com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager accountManager;

    /**
     * Kept in a field so the dialog's button handlers can dismiss the same builder that showed it.
     */
    private CommonDialog.Builder verifyImageDialog;
    /**
     * Set true when the image-code dialog is shown and false when it is cancelled.
     */
    private boolean verifyImageShowing = false;
    private Bitmap verifyBitmap;

    /**
     * Needed before the image code is written under the app's external files directory; they are
     * requested with request code 1.
     */
    private String[] storagePermissions =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Receives results from the QQ and Sina SDK logins started by startThirdLogin. loginType picks
     * how the result is cast: QQ gives a Tencent result, and any other set value is treated as
     * Sina. Each passes its token and open id to thirdPartyLogin with its platform code, "2" for
     * QQ and "3" for Sina. If loginType was never set, a success is ignored.
     */
    LoginListener thirdLoginListener = new LoginListener() {
        @Override
        public void onSuccess(LoginResult result) {
            if (loginType != null) {
                if (LoginWay.QQ_LOGIN.equals(loginType)) {
                    TencentLoginResult result1 = (TencentLoginResult) result;
                    String token = result1.getNameValuePairs().getAccess_token();
                    String openId = result1.getNameValuePairs().getOpenid();
                    Log.i("TTT", "QQ token received");
                    thirdPartyLogin("2", token, openId);
                } else {
                    SinaLoginResult result1 = (SinaLoginResult) result;
                    String token = result1.getOauth2AccessToken().getToken();
                    String openId = result1.getOauth2AccessToken().getUid();
                    Log.i("TTT", "Sina token received");
                    thirdPartyLogin("3", token, openId);
                }
            }
        }

        // loginType is always set by startThirdLogin before an SDK login begins, so its name is
        // available here.
        @Override
        public void onCancel() {
            showToast(loginType.getName() + " 取消");
        }

        @Override
        public void onFailure(String errorMsg) {
            showToast(errorMsg);
        }
    };
    /**
     * Platform of the SDK login in progress; it also decides whether onActivityResult hands the
     * listener to the SDK manager.
     */
    private LoginWay loginType;
    private LoginManager loginManager;
    /**
     * Last platform confirm dialog; onDestroy dismisses it if it is still showing.
     */
    private com.obrinor.justgo.lib.widget.CommonDialog tipDialog;

    /**
     * The next three overrides give fixed answers to BaseActivity's layout hooks.
     */
    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected boolean usesStatusBarHeight() {
        return false;
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    /**
     * Returns 0 here, so the image in initData is left unchanged; a subclass can override this to
     * put its own image into imageView3.
     */
    protected int getImageResId() {
        return 0;
    }

    /**
     * Besides returning the title colour, each call sets the full-screen layout flag so the
     * content extends under the status bar.
     */
    @Override
    protected Integer getTopTitleColor() {
        //布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return R.color.color_C1;
    }

    /**
     * 拨打客服电话（直接拨打）
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + getResources().getString(R.string.update_pwd_phone).replace("-", "").trim()));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ContextCompat.checkSelfPermission((this), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }


    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int getPresenter() {
        return R.layout.activity_next_version_login;
    }


    /**
     * 密码错误时提示，可跳转到找回登录密码
     */
    private void showPasswordErrorTip() {
        ConfirmDialogHelper.getInstance().init(this).
                showConfirm(ConfirmDialogHelper.DialogType.PWD_EDIT_ERROR, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), ActivityRouter
                                .getInstance()
                                .getActivityClass(ActivityType.ACT_FORGET_LOGIN_PASSWORD)));
                    }
                })
                .show();


    }


    /**
     * 获取验证码前先请求图片验证
     */
    private void requestVerifyImage() {
        // First step of SMS login. The device block built here (TSM user id from the stored
        // mobile, device id, model and SE id) is built the same way in verifyAuthCode and
        // requestCaptcha, and all three send auth-code type "0006".
        String deviceId = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(DevicePref.getInstance(this).getSeid());
        GetAuthParam getAuthParam = new GetAuthParam();
        //   这是写死的
        getAuthParam.setAuthCodeType("0006");
        getAuthParam.setDeviceInfo(JsonUtils.toJson(deviceInfo));

        ServiceFactory.create(ApiService.class)
                .getAuthImage(true, this, getAuthParam,
                        new ErrorCallback<GetAuthResult>() {
                            @Override
                            public void onError(int statusCode, String msg) {
                                Logger.debug("--------------onServerReturnError");
                                showToast(msg);
                            }

                            @Override
                            public void onFailure(String errorMsg, Exception e) {
                                Logger.debug("--------------onFailure" + errorMsg);
                                showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(GetAuthResult result) {
                                // The image arrives as a hex string of two characters per byte, so
                                // content of length 2n gives n bytes.
                                if (result != null) {
                                    byte[] filesinfo = ApduHexUtils.hexToBytes(result.getContent());
                                    // The app-specific external directory is created if it is
                                    // missing before the image file is written into it.
                                    File path = getExternalFilesDir(null);
                                    if (!path.exists()) {
                                        path.mkdirs();
                                    }
                                    // Any error while writing or decoding is only printed, and no
                                    // dialog is shown.
                                    try {
                                        // Every request reuses the same file name, so each new
                                        // image overwrites the previous one.
                                        verifyBitmap = saveImage(filesinfo, path, "verifyImage.jpg");
                                        showVerifyImageDialog(verifyBitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

    }



    /**
     * 发送微信登陆授权
     */
    private void sendWeixinAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString().replaceAll("-", "");
        wxApi.sendReq(req);
    }


    //返回主页
    private void backToMain() {
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance()
                .getActivityClass(ActivityType.ACT_MAIN));
        intent.putExtra("select_main_tab", 2);
        startActivity(intent);
        finish();
    }



    /**
     * Must run before bindListeners and before the prefill in initData, because both use these
     * fields.
     */
    private void bindViews() {
        etMobile = (ObrinorClearEditText) findViewById(R.id.et_mobile);
        gmbMessage = (GetMessageButton) findViewById(R.id.gmb_message);
        etMessage = (ObrinorClearEditText) findViewById(R.id.et_message);
        rlPasswordLogin = (RelativeLayout) findViewById(R.id.rl_password_login);
        rlSmsLogin = (RelativeLayout) findViewById(R.id.rl_sms_login);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        tvLoginSMS = (TextView) findViewById(R.id.tv_sms_login);
        tvLoginPwd = (TextView) findViewById(R.id.tv_password_login);
        tvSelectAreaCode = (TextView) findViewById(R.id.tvSelectAreaCode);
        etPassword = (ObrinorClearEditText) findViewById(R.id.et_password);
        ivWeixinLogin = (ImageView) findViewById(R.id.iv_weixin_login);
        ivQqLogin = (ImageView) findViewById(R.id.iv_qq_login);
        ivSinaLogin = (ImageView) findViewById(R.id.iv_sina_login);
        viewLine = findViewById(R.id.viewLine);
        tvRegister = (TextView) findViewById(R.id.tv_register);

    }

    /**
     * Sent before accountManager.onLoginSuccess by both the normal and the third-party login
     * callbacks.
     */
    final void sendLoginSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.obrinor.justgo.lib.ui.common.main.loginSuccessReceiver");
        sendBroadcast(intent);

    }

    /**
     * Every listener set here is this activity, so all click handling lives in onClick.
     */
    private void bindListeners() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvLoginSMS.setOnClickListener(this);
        tvLoginPwd.setOnClickListener(this);
        gmbMessage.setOnClickListener(this);
        ivSinaLogin.setOnClickListener(this);
        ivQqLogin.setOnClickListener(this);
        ivWeixinLogin.setOnClickListener(this);
        tvSelectAreaCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    /**
     * 处于验证码输入时，设置输入验证码的光标
     */
    public void focusMessageEdit() {
        etMessage.setFocusable(true);
        etMessage.setFocusableInTouchMode(true);
        etMessage.requestFocus();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.e("TTT", "NextVersionLoginActivity initActivity");
        accountManager = com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager.getInstance();
        loginManager = LoginManager.getInstance();
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.getInstance().getWeiXinConfig()
                .getAppId());

        bindViews();
        bindListeners();
        toolbar.setLeftIvSrc(R.mipmap.topbar_icon_backwhite);
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToMain();
            }
        });
        // Only a positive resource id replaces the image; the default 0 keeps the layout's own
        // image.
        int imgId = getImageResId();
        if (imgId > 0) {
            ImageView img = (ImageView) findViewById(R.id.imageView3);
            img.setImageResource(imgId);
        }
        // The field shows the masked number, while the real one goes into mobile. The watcher is
        // not attached yet, so this setText does not overwrite mobile with the masked text.
        if (!TextUtils.isEmpty(UserPref.getInstance(this).getLastAccount())) {
            String mobile = UserPref.getInstance(this).getLastAccount();
            etMobile.setText(accountManager.maskMobile(mobile));
            this.mobile = mobile;
            //直接定位验证码输入框
            focusMessageEdit();
        }

        // Every edit copies the text into mobile. If the text still contains '*', as the masked
        // prefill may, any edit clears both the field and mobile, so a hidden number must be
        // retyped in full. The inner setText("") fires the watcher again with empty text, which
        // leaves mobile empty.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains("*")) {
                    etMobile.setText("");
                    mobile = "";
                } else {
                    mobile = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 112 && data != null) {
            String regionCode = data.getStringExtra("area_code_flag");
            areaCodePosition = data.getIntExtra("area_code_select_position", -1);
            tvSelectAreaCode.setText("+" + regionCode);
            areaCode = regionCode;
            Log.i("TTT",
                  NextVersionLoginActivity.class.getSimpleName() + "选择的区号:" + regionCode);
        }


        // Every result is also forwarded to the SDK manager, but the listener is passed only for
        // QQ; for other platforms it gets null.
        loginManager.onActivityResult(requestCode, resultCode, data, loginType ==
                LoginWay.QQ_LOGIN ? thirdLoginListener : null);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_protocol) {
            startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PROTOCOL)));
        } else if (id == R.id.gmb_message) {

            // 验证手机号码
            String validateError = accountManager.validateMobileWithCountry(loginMode, areaCode, mobile);
            if (validateError != null) {
                showToast(validateError);
                return;
            }
            if (!PermissionHelper.hasAllPermissions(this, storagePermissions)) {
                PermissionHelper.requestPermissions2((this), storagePermissions, 1);
            } else {
                requestVerifyImage();
            }
        } else if (id == R.id.btn_login) {
            // loginMode 2 is left over from a third-party attempt. It is turned back into the mode
            // whose layout is visible: 0 if the password layout is showing, otherwise 1.
            if (loginMode == 2) {
                loginMode = rlPasswordLogin.getVisibility() == View.VISIBLE ? 0 : 1;
            }
            // 手机号码校验
            String validateError2 = accountManager.validateMobileWithCountry(loginMode, areaCode, mobile);
            if (validateError2 != null) {
                showToast(validateError2);
                return;
            }
            // Read and trimmed here but used only in SMS mode; the password below is not trimmed.
            String checkCode = etMessage.getText().toString().trim();

            if (this.loginMode == 0) {
                String password = etPassword.getText().toString();
                String pwdError = accountManager.validatePassword(password);
                if (pwdError != null) {
                    showToast(pwdError);
                    return;
                }
                loginWithPassword(mobile, password);
            } else if (this.loginMode == 1) {
                // captchaResult is still null if no SMS code was ever sent, and validateCaptcha is
                // expected to report that before loginWithCheckCode reads it.
                String error = accountManager.validateCaptcha(checkCode, captchaResult);
                if (error != null) {
                    showToast(error);
                    return;
                }

                loginWithCheckCode(mobile, checkCode);
            }

        } else if (id == R.id.tv_sms_login) {
            // Switching to SMS mode clears the password and shows the area-code selector; the
            // cursor is moved to the end of the number.
            this.loginMode = 1;
            etPassword.setText("");
            rlSmsLogin.setVisibility(View.VISIBLE);
            rlPasswordLogin.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.GONE);
            tvLoginSMS.setVisibility(View.GONE);
            tvLoginPwd.setVisibility(View.VISIBLE);
            tvSelectAreaCode.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            etMobile.setSelection(etMobile.getText().toString().length());
        } else if (id == R.id.tv_password_login) {
            // Switching to password mode clears the SMS code and hides the area-code selector, but
            // areaCode keeps its last value for validation.
            this.loginMode = 0;
            etMessage.setText("");
            rlSmsLogin.setVisibility(View.GONE);
            rlPasswordLogin.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvLoginSMS.setVisibility(View.VISIBLE);
            tvLoginPwd.setVisibility(View.GONE);
            tvSelectAreaCode.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            etMobile.setSelection(etMobile.getText().toString().length());
        } else if (id == R.id.iv_weixin_login) {

            // WeChat needs the app installed and a WeChat config before the confirm dialog
            // appears; without a config the tap does nothing.
            if (accountManager.isWeChatInstalled(wxApi, getPackageManager())) {
                if (ShareConfig.getInstance().getWeiXinConfig() == null) {
                    return;
                }
                showPlatformDialog(ConfirmDialogHelper.DialogType.OPEN_WEIXIN);
            } else {
                showToast("您本地未安装微信，请安装后重试!");
            }

        } else if (id == R.id.iv_qq_login) {
            // QQ needs the app installed and a QQ config; without a config the tap does nothing.
            if (accountManager.isAppInstalled(this, 1)) {
                if (ShareConfig.getInstance().getQqConfig() == null) {
                    return;
                }
                showPlatformDialog(ConfirmDialogHelper.DialogType.OPEN_QQ);
            } else {
                showToast("您本地未安装QQ，请安装后重试!");
            }
        } else if (id == R.id.iv_sina_login) {
            // Unlike QQ and WeChat, a missing Sina app does not block login: the Sina login starts
            // directly, without the confirm dialog.
            if (ShareConfig.getInstance().getSinaConfig() == null) {
                return;
            }
            if (accountManager.isAppInstalled(this, 2)) {
                showPlatformDialog(ConfirmDialogHelper.DialogType.OPEN_SINA);
            } else {
                startThirdLogin(LoginWay.SINA_LOGIN);
            }
        } else if (id == R.id.tv_forget_password) {
            Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_FORGET_LOGIN_PASSWORD));
            startActivity(intent);
        } else if (id == R.id.tvSelectAreaCode) {

            // Opened with request code 111 and the last selected index; the choice comes back
            // through onActivityResult.
            Intent areaCodeIntent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SELECT_AREA_CODE));
            areaCodeIntent.putExtra("area_code_select_position", areaCodePosition);
            startActivityForResult(areaCodeIntent, 111);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (accountManager != null) {
            accountManager = null;
        }
        if (loginManager != null) {
            loginManager = null;
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //回到首页
                backToMain();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode && PermissionHelper.isAllGranted((grantResults))) {
            callPhone();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = SPUtils.getInstance().getString("wx_code", (String) null);
        if (!StringUtils.isEmpty((CharSequence) code)) {
            loginWithWeixinCode(code);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 验证码登录
     *
     * @param checkCode
     */
    private void loginWithCheckCode(String mobile, String checkCode) {
        ServiceFactory.create(ApiService.class)
                .loginByCheckCode(true, this,
                        accountManager.buildMemberParam(mobile, checkCode, captchaResult.getCheckCodeID()),
                        new MemberResultCallback());
    }

    /**
     * 登录帐号
     *
     * @param password
     */
    private void loginWithPassword(String mobile, String password) {
        ServiceFactory.create(ApiService.class)
                .loginByPassword(true, this,
                        accountManager.buildPasswordLoginParam(mobile, password),
                        new MemberResultCallback());
    }


    /**
     * 传入验证码并且校验
     *
     * @param authCode
     */
    private void verifyAuthCode(String authCode) {
        String deviceId = DisplayUtils.getDeviceId(getContext());

        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(DevicePref.getInstance(this).getSeid());

        VerifyAuthCodeParam verifyAuthCodeParam = new VerifyAuthCodeParam();
        //   这是写死的
        verifyAuthCodeParam.setAuthCodeType("0006");
        verifyAuthCodeParam.setDeviceInfo(JsonUtils.toJson(deviceInfo));
        verifyAuthCodeParam.setAuthCode(authCode);


        ServiceFactory.create(ApiService.class)
                .verifyAuthCode(true, this, verifyAuthCodeParam,
                        new ErrorCallback<VerifyAuthResult>() {
                            @Override
                            public void onError(int statusCode, String msg) {
                                Logger.debug("--------------onServerReturnError" + msg);
                                showToast(msg);
                            }

                            @Override
                            public void onFailure(String errorMsg, Exception e) {
                                Logger.debug("--------------onFailure" + errorMsg);
                                showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(VerifyAuthResult result) {
                                if (result != null) {
                                    //验证结果作为参数请求短信验证码
                                    focusMessageEdit();
                                    requestCaptcha(mobile, result.getAuthId());
                                }
                            }
                        });

    }

    /**
     * 使用微信授权码登录
     *
     * @param weixinCode
     */
    private void loginWithWeixinCode(String weixinCode) {
        // Exchanges the WeChat code for a token. The open id is read from "wx_open_id" rather than
        // from this response, and both values must be non-null before thirdPartyLogin is called
        // with platform code "1".
        WxAuthClient.getInstance().requestAccessToken(weixinCode, new WxAuthClient.WxLoginCallback() {
            @Override
            public void onLoginError(String error) {
                showToast(error);
            }

            @Override
            public void onLoginResult(WXLoginResult wxLoginResult) {
                SPUtils.getInstance().put("wx_code", (String) null);
                String token = wxLoginResult.getAccess_token();
                String openId = SPUtils.getInstance().getString("wx_open_id");
                if (token != null && openId != null) {
                    thirdPartyLogin("1", token, openId);
                }
            }
        });
    }

    /**
     * 显示拨打客服电话的对话框
     *
     * @param phoneNum 电话号码
     */
    private void showCallDialog(String phoneNum) {
        final com.obrinor.justgo.lib.widget.CommonDialog dialog = com.obrinor.justgo.lib.widget.CommonDialog.create(getContext());
        dialog.withMessage("请拨打" + getResources().getString(R.string.update_pwd_phone) + phoneNum);
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.withConfirm(true, "拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PermissionHelper.hasPermission(NextVersionLoginActivity.this, Manifest.permission.CALL_PHONE)) {
                    callPhone();
                } else {
                    PermissionHelper.requestPermissions2(NextVersionLoginActivity.this,
                                                         new String[]{Manifest.permission.CALL_PHONE},
                                                         permissionRequestCode);
                }
            }
        });
        dialog.show();
    }

    /**
     * 登录接口调用
     *
     * @param loginType
     * @param token
     * @param openId
     */
    private void thirdPartyLogin(String loginType, String token, String openId) {
        this.loginMode = 2; //标识第三方登录，在监听器中会用到

        if (loginType != null && token != null && openId != null) {
            ServiceFactory.create(ApiService.class)
                    .request(true, this,
                            "/member/thirdLogin",
                            accountManager.buildThirdLoginParam(loginType, token, openId),
                            new ThirdLoginCallback(this, loginType),
                            new TypeToken<BaseResult<MemberResult>>() {
                            }.getType());
        } else {
            showToast("登录失败!");
        }
    }

    /**
     * 获取验证码调用接口,客户端请求获取验证码
     *
     * @param mobile
     */
    private void requestCaptcha(String mobile, String authId) {
        String deviceId = DisplayUtils.getDeviceId(getContext());

        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(DevicePref.getInstance(this).getSeid());
        //  转成String
        String deviceString = JsonUtils.toJson(deviceInfo);
        Logger.debug("--------------deviceInfo: " + deviceString);

        ServiceFactory.create(ApiService.class)
                .sendMessageCode(true, this,
                        accountManager.
                                buildMessageParam(mobile, "0006", areaCode, authId, "0006", deviceString),
                        new ErrorCallback<CaptchaResult>() {
                            @Override
                            public void onSuccess(CaptchaResult result) {
                                // Storing the result enables the SMS login branch, and the button
                                // starts its resend countdown.
                                captchaResult = result;
                                gmbMessage.startCountdown();
                            }

                            @Override
                            public void onFailure(String errorMsg, Exception e) {
                                com.blankj.utilcode.util.ToastUtils.showShort(errorMsg);
                            }

                            @Override
                            public void onError(int statusCode, String msg) {
                                com.blankj.utilcode.util.ToastUtils.showShort(msg);
                            }
                        });
    }

    /**
     * Shared result handler for password and SMS login: on success it broadcasts, shows a toast
     * and hands the member to accountManager with the current loginMode. Error code 20 opens the
     * password-error dialog; other errors show their message only when it is non-null.
     */
    class MemberResultCallback extends ErrorCallback<MemberResult> {
        @Override
        public void onSuccess(MemberResult result) {
            sendLoginSuccessBroadcast();
            Log.i("TTT", new Gson().toJson(result));
            showToast("登录成功");
            accountManager.onLoginSuccess(NextVersionLoginActivity.this, result, false, loginMode);

        }

        @Override
        public void onFailure(String errorMsg, Exception ex) {
            showToast(errorMsg);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (errorCode == 20) {
                showPasswordErrorTip();
            } else {
                if (errorMsg != null) {
                    showToast(errorMsg);
                }
            }
        }
    }

    /**
     * Opens the bind-phone screen with the binding id and the numeric platform code as extras.
     */
    private void goBindPhone(String loginType, String bindingId) {
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_BIND_PHONE));
        intent.putExtra("bind_third_id", bindingId);
        intent.putExtra("third_login_type", loginType);
        startActivity(intent);
    }

    /**
     * loginType must be set before login starts, because thirdLoginListener and onActivityResult
     * both branch on it.
     */
    private void startThirdLogin(LoginWay loginType) {
        this.loginType = loginType;
        loginManager.createPlatform(NextVersionLoginActivity.this, loginType).login(accountManager.selectLoginHandler(loginType), thirdLoginListener);

    }

    /**
     * Writes the bytes to the file and reads them back through BitmapFactory, which returns null
     * if the bytes cannot be decoded as an image.
     */
    private Bitmap saveImage(byte[] image, File path, String filename) throws Exception {

        File file = new File(path, filename);
        FileOutputStream out = new FileOutputStream(file);

        out.write(image);
        out.close();

        FileInputStream inStream2 = new FileInputStream(file);
        // 用android提供的bitmap工厂 来解析这个文件流
        Bitmap bitmap = BitmapFactory.decodeStream(inStream2);
        inStream2.close();

        return bitmap;

    }


    /**
     * Tapping the image dismisses the dialog and requests a new one; cancel dismisses it and
     * clears verifyImageShowing.
     */
    private void showVerifyImageDialog(Bitmap bitmap) {
        verifyImageDialog = new CommonDialog.Builder(this, bitmap);
        verifyImageShowing = true;
        verifyImageDialog.setImage(bitmap);
        verifyImageDialog.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is shared by all CommonDialogs: the Builder hands it the
                        // code typed in this dialog right after this runs.
                        new CommonDialog()
                                .setInputListener(new CommonDialog.InputCallback() {
                                    @Override
                                    public void onInput(String input) {
                                        //在这验证
                                        verifyAuthCode(input);
                                        verifyImageDialog.dismiss();
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyImageDialog.dismiss();
                        verifyImageShowing = false;
                    }
                })
                .setImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyImageDialog.dismiss();
                        requestVerifyImage();
                    }
                })
                .show2();
    }


    /**
     * The dialog is kept in tipDialog so onDestroy can close it. Its confirm action starts the
     * platform login chosen by dialogType; any other type does nothing.
     */
    public void showPlatformDialog(final ConfirmDialogHelper.DialogType dialogType) {
        tipDialog = ConfirmDialogHelper.getInstance().init(this)
                .showConfirm(dialogType,
                             new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                     switch (dialogType) {
                                         // 调起qq登录界面
                                         case OPEN_QQ:
                                             startThirdLogin(LoginWay.QQ_LOGIN);
                                             break;
                                         case OPEN_SINA:
                                             startThirdLogin(LoginWay.SINA_LOGIN);
                                             break;
                                         case OPEN_WEIXIN:
                                             sendWeixinAuth();
                                             break;
                                         default:
                                             break;
                                     }
                                 }
                             })
                .show();
    }


    /**
     * Replaces both onSuccess and onError of MemberResultCallback but inherits onFailure, which
     * shows the error message. A success with an empty or null binding id finishes the login with
     * loginMode 2, without the success toast. A non-empty binding id sends the user to bind a
     * phone number instead.
     */
    class ThirdLoginCallback extends MemberResultCallback {


        final NextVersionLoginActivity activity;
        final String loginType;

        ThirdLoginCallback(NextVersionLoginActivity activity, String loginType) {
            this.activity = activity;
            this.loginType = loginType;
        }

        @Override
        public void onSuccess(MemberResult result) {
            String bindingId = result.getBindingId();
            if (bindingId == null || bindingId.equals("")) {
                activity.sendLoginSuccessBroadcast();
                activity.accountManager.onLoginSuccess(activity, result, false, activity.loginMode);
            } else {
                goBindPhone(loginType, bindingId);
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Unlike the parent, code 20 does not open the password dialog; the code is stored and
            // only the message is shown.
            errorCode = code;
            com.blankj.utilcode.util.ToastUtils.showShort(msg);
        }
    }
}

/*
 * Logs a user in by phone number and SMS code. requestCaptcha validates the number and asks
 * ApiService for a code, keeping the returned CaptchaResult; login later sends its check code id
 * together with the typed code. A previously used account is shown with middle digits masked while
 * mobileNo keeps the real number, and pressing delete on the masked text clears both. On success
 * the member, token and push alias are stored, and the screen either opens the main screen or
 * finishes with login_status. Back, from the key or the toolbar, goes to the main screen with
 * select_main_tab set to 2.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.params.MemberParam;
import com.obrinor.justgo.lib.entity.params.MessageParam;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.push.PushNotifier;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.GetMessageButton;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
 /**
  * 输入手机号
  */
 private ObrinorClearEditText mobileEdit;
 /**
  * 验证码输入框
  */
 private EditText messageEdit;
 /**
  * 获取验证码按钮
  */
 private GetMessageButton messageButton;
 /**
  * 有账号登录布局
  */
 private LinearLayout accountLoginLayout;
 /**
  * 是否同意
  */
 private CheckBox agreeCheckBox;
 /**
  * 是否选择了有账号登录
  */
 private boolean accountLoginSelected = false;

 /**
  * 手机号码
  */
 private String mobileNo = "";
 /**
  * 验证码结果
  */
 private CaptchaResult captchaResult;
 /**
  * 手机号输入框是否编辑过
  */
 private boolean mobileEdited = false;

 @Override
 protected void initData(Bundle savedInstanceState) {
  // Views are bound first because the listeners and the last-account prefill below use those
  // fields.
  bindViews();
  bindClickListeners();

  toolbar.setLeftIvSrc(R.mipmap.topbar_icon_backwhite);
  toolbar.setToolbarBackListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    navigateToMainTab();
   }
  });

  accountLoginLayout = (LinearLayout) findViewById(R.id.ll_account_login);

  // A subclass can return a positive drawable id from getHeaderImageRes to replace the header
  // image; the default of 0 leaves the layout's image.
  if (getHeaderImageRes() > 0) {
   ((ImageView) findViewById(R.id.imageView3)).setImageResource(
     getHeaderImageRes());
  }

  if (!TextUtils.isEmpty(UserPref.getInstance(this).getLastAccount())) {

   String mobile = UserPref.getInstance(this).getLastAccount();

   // Masks indices 3 through 8: an 11-digit value 12345678901 is shown as 123******01. Shorter
   // strings are masked only as far as they reach.
   StringBuffer starMobile = new StringBuffer();
   char[] mobileChar = mobile.toCharArray();
   for (int i = 0; i < mobileChar.length; i++) {
    if (i >= 3 && i <= 8) {
     starMobile.append("*");
    } else {
     starMobile.append(mobileChar[i]);
    }
   }

   // The masked text is set before the TextWatcher is attached, so mobileNo keeps the real number.
   // Attaching the watcher earlier would overwrite mobileNo with the masked string.
   mobileEdit.setText(starMobile.toString());
   accountLoginSelected = true;
   mobileNo = mobile;

   //滚动到验证码输入框
   focusMessageInput();
  }

  //手机号输入监听
  mobileEdit.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Any change, including one made by setText, marks the field as edited and copies the whole
    // current text into mobileNo.
    mobileEdited = true;
    mobileNo = s.toString();
   }

   @Override
   public void afterTextChanged(Editable s) {

   }
  });

  //当是一串星号的时候，删除键为清空
  mobileEdit.setOnKeyListener(new View.OnKeyListener() {
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Deleting from masked text clears the whole field and mobileNo, so the user starts over with
    // a fresh number. Returning false still lets the field handle the key.
    if (keyCode == KeyEvent.KEYCODE_DEL) {
     if (mobileEdit.getText().toString().contains("*")) {
      mobileEdit.setText("");
      mobileNo = "";
     }
    }
    return false;
   }
  });
 }

 /**
  * 滚动到验证码输入框
  */
 public void focusMessageInput() {
  // The field is made focusable in both modes before focus is requested, since requestFocus has no
  // effect on a view that cannot take focus.
  messageEdit.setFocusable(true);
  messageEdit.setFocusableInTouchMode(true);
  messageEdit.requestFocus();
 }

 @Override
 public void onClick(View v) {
  int id = v.getId();
  if (id == R.id.tv_protocol) { // 服务协议
   startActivity(new Intent(getContext(),
     ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PROTOCOL)));
  } else if (id == R.id.tv_face_protocol) { //人脸识别协议
   // Both protocol links open the same ACT_PROTOCOL screen.
   startActivity(new Intent(getContext(),
     ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PROTOCOL)));
  } else if (id == R.id.gmb_message) { //发送验证码
   //滚动到验证码输入框
   focusMessageInput();
   // Focus moves to the code field before the request is sent. The button's countdown starts only
   // after the server answers successfully.
   requestCaptcha(mobileNo);
  } else if (id == R.id.btn_login) { //登录
   // mobileNo is used instead of the field text, so a masked prefilled account logs in with its
   // real number.
   login(mobileNo, messageEdit.getText().toString().trim());
  } else if (id == R.id.tv_account_login) { //有账号登录
   accountLoginSelected = true;
   //滚动到验证码输入框
   focusMessageInput();

   accountLoginLayout.setVisibility(View.VISIBLE);

   // Rewrites the field from mobileNo only when the user has edited it; otherwise the masked
   // prefill stays.
   if (mobileEdited) {
    mobileEdit.setText(mobileNo);
   }
  }
 }

 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Back opens the main screen instead of simply closing, the same as the toolbar's back button.
  if (keyCode == KeyEvent.KEYCODE_BACK) {
   navigateToMainTab();
   return true;
  } else {
   return super.onKeyDown(keyCode, event);
  }
 }

 @Override
 public int getPresenter() {
  return R.layout.activity_login;
 }

 @Override
 protected Integer getTopTitleColor() {
  return R.color.color_C1;
 }

 @Override
 protected boolean isTransparent() {
  return true;
 }

 @Override
 protected boolean isToolbarVisible() {
  return true;
 }

 /**
  * 请求验证码
  */
 private void requestCaptcha(String mobile) {
  // The same two number checks run again in login, since login can be tapped without requesting a
  // code first.
  if (TextUtils.isEmpty(mobile)) {
   showToast("请输入手机号");
   return;
  }
  if (!DateUtils.isMobileNumber(mobile)) {
   showToast("请输入正确手机号");
   return;
  }

  MessageParam param = new MessageParam();
  param.setMobileNo(mobile);
  param.setCheckCodeType("0006");

  ServiceFactory.create(ApiService.class).sendMessageCode(true, this, param, new ErrorCallback<CaptchaResult>() {
   @Override
   public void onSuccess(CaptchaResult result) {
    captchaResult = result;
    // The result is kept for login, and the resend countdown starts only on success; failures just
    // show the message.
    messageButton.startCountdown();
   }

   @Override
   public void onFailure(String msg, Exception e) {
    showToast(msg);
   }

   @Override
   public void onError(int errCode, String errMsg) {
    showToast(errMsg);
   }
  });
 }

 /**
  * 登录请求接口
  *
  * @param mobile 手机号
  * @param code 验证码
  */
 private void login(String mobile, String code) {
  // Checks stop at the first failure, in this order: number present, number valid, code present,
  // exactly 6 characters, a code requested on this screen, agreement box ticked.
  if (TextUtils.isEmpty(mobile)) {
   showToast("请输入手机号");
   return;
  }

  if (!DateUtils.isMobileNumber(mobile)) {
   showToast("请输入正确手机号");
   return;
  }

  if (TextUtils.isEmpty(code)) {
   showToast("请输入验证码");
   return;
  }

  if (code.length() != 6) {
   showToast("验证码错误");
   return;
  }

  // captchaResult is set only by a successful requestCaptcha, so a code typed without a request
  // from this screen is rejected.
  if (captchaResult == null) {
   showToast("验证码错误");
   return;
  }

  if (!agreeCheckBox.isChecked()) {
   showToast("请先同意《畅行服务协议》");
   return;
  }
  MemberParam param = new MemberParam();
  param.setLoginName(mobile);
  param.setMsgCode(code);
  // The check code id ties this login to the code request made earlier.
  param.setCheckCodeId(captchaResult.getCheckCodeID());

  ServiceFactory.create(ApiService.class).loginByCheckCode(true, this, param, new ErrorCallback<MemberResult>() {
   @Override
   public void onSuccess(MemberResult result) { // 登录成功
    // Old user data is cleared before the new member is saved, so nothing from a previous account
    // remains. The last account saved here is what the next visit prefills and masks.
    showToast("登录成功");
    // 退出登录信息清空
    UserPref.getInstance(getContext()).clearUser();
    // 当前登录用户信息本地缓存
    UserPref.getInstance(delegate.getContext()).saveMember(result);
    UserPref.getInstance(delegate.getContext()).setLastAccount(result.getMobile());
    // 服务环境缓存会话Token
    ServerConfig.getInstance().setCustomHeader(result.getToken());
    // 登录成功 更新推送的alias
    if (!UserPref.getInstance(delegate.getContext()).getEncryptMemberCode().equals("")) {
     // The alias is the stored mobile, and it is set only when the encrypted member code is
     // non-empty.
     String alias = UserPref.getInstance(delegate.getContext()).getMobile();
     MiPushClient.setAlias(delegate.getContext(), alias, null);
    }
    // 登陆成功设置小米推送
    PushNotifier.getInstance().registerDeviceTokens(delegate);

    // A registeredUser value of "0" opens the main screen with first_login set and leaves this
    // screen open. Any other value, including empty, returns RESULT_OK with login_status true and
    // finishes.
    if (!TextUtils.isEmpty(result.getRegisteredUser()) && result.getRegisteredUser()
      .equals("0")) {
     Intent intent =
       new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
     intent.putExtra("first_login", true);
     startActivity(intent);
    } else {
     Intent intent = new Intent();
     intent.putExtra("login_status", true);
     setResult(RESULT_OK, intent);
     finish();
    }
   }

   @Override
   public void onFailure(String msg, Exception e) {
    showToast(msg);
   }

   @Override
   public void onError(int errCode, String errMsg) {
    showToast(errMsg);
   }
  });
 }

 /**
  * 绑定控件
  */
 private void bindViews() {
  // 手机号
  mobileEdit = (ObrinorClearEditText) findViewById(R.id.et_mobile);
  // 获取验证码
  messageButton = (GetMessageButton) findViewById(R.id.gmb_message);
  // 验证码输入框
  messageEdit = (EditText) findViewById(R.id.et_message);
  // 是否同意
  agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
 }

 /**
  * 绑定点击事件
  */
 private void bindClickListeners() {
  findViewById(R.id.btn_login).setOnClickListener(this); //登录按钮
  findViewById(R.id.tv_protocol).setOnClickListener(this); // 服务协议
  findViewById(R.id.tv_face_protocol).setOnClickListener(this); //人脸验证协议
  findViewById(R.id.btn_face_login).setOnClickListener(this); //人脸识别
  findViewById(R.id.tv_account_login).setOnClickListener(this); //有账号登录
  findViewById(R.id.tv_face_login).setOnClickListener(this); //刷脸登录
  messageButton.setOnClickListener(this);
 }

 /**
  * 进行页面跳转
  */
 private void navigateToMainTab() {
  Intent intent =
    new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
  // Passes select_main_tab as 2, and finishing afterwards means Back from the main screen does not
  // return to login.
  intent.putExtra("select_main_tab", 2);
  startActivity(intent);
  finish();
 }

 /**
  * 获取头部图片 默认没有，由子类进行实现
  */
 protected int getHeaderImageRes() {
  // 0 means no override; initData replaces the header only when this is greater than 0.
  return 0;
 }
}

/*
 * Drives the account login flow. It inherits the input checks of LoginInputValidator, builds
 * request parameter objects for SMS code, password, third-party and phone-binding calls, and
 * completes a successful login. A single instance keeps most of these parameter objects as shared
 * state, so each build changes the same object that earlier callers received. selectLoginHandler
 * picks a QQ or WeChat handler and remembers the chosen way. onLoginSuccess then stores the
 * member, sets the request token and push alias, and routes to the next screen. Helper methods
 * mask phone numbers and check whether WeChat, QQ or Weibo is installed.
 */
package com.obrinor.justgo.lib.ui.common.member.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obrinor.justgo.lib.entity.params.BindPhoneParam;
import com.obrinor.justgo.lib.entity.params.CheckMobileStatusParam;
import com.obrinor.justgo.lib.entity.params.MemberParam;
import com.obrinor.justgo.lib.entity.params.MessageParam;
import com.obrinor.justgo.lib.entity.params.ThirdLoginParam;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.push.PushNotifier;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import app.ui.base.ActivityDelegate;
import login.model.LoginData;
import login.model.LoginWay;
import login.tencent.TencentLoginData;
import login.weixin.WeixinLoginData;

import java.util.List;
import java.util.Locale;

public class LoginManager extends LoginInputValidator {

    private static LoginManager instance;
    /**
     * The parameter fields below are created lazily and reused across calls. Each build method
     * overwrites only the values it sets, so earlier values stay on the shared object.
     */
    private MessageParam messageParam;//短信请求参数
    private CheckMobileStatusParam checkMobileStatusParam;//检查手机号参数
    private ThirdLoginParam thirdLoginParam;//第三方登录参数
    private MemberParam memberParam;
    private BindPhoneParam bindPhoneParam;//绑定手机号参数
    /**
     * Set by selectLoginHandler and read back through getLoginType.
     */
    private LoginWay loginType;

    /**
     * Values accepted by isAppInstalled; any other value matches no package, so that method
     * returns false.
     */
    public static final int TYPE_QQ = 0x01;
    public static final int TYPE_WEIBO = 0x02;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }


    //构建短信数据
    public MessageParam buildMessageParam(String mobile,
                                          String type,
                                          String countryCode ,
                                          String valicode,
                                          String authcodeType,
                                          String deviceInfo) {
        if (null == messageParam) {
            messageParam = new MessageParam();
        }
        messageParam.setMobileNo(mobile);
        messageParam.setCheckCodeType(type);
        messageParam.setCountryCode(countryCode);
        messageParam.setAuthId(valicode);
        messageParam.setAuthCodeType(authcodeType);
        messageParam.setDeviceInfo(deviceInfo);
        return messageParam;
    }

    /**
     * 构建短信登录参数
     */
    public MessageParam buildSmsMessageParam(String mobile, String type) {
        // Shares the messageParam object with buildMessageParam. Country code, auth id, auth code
        // type and device info from an earlier buildMessageParam call therefore remain set here.
        if (null == messageParam) {
            messageParam = new MessageParam();
        }
        messageParam.setMobileNo(mobile);
        messageParam.setCheckCodeType(type);
        return messageParam;
    }

    //构建第三方登录数据
    public ThirdLoginParam buildThirdLoginParam(String platformEnum, String accessToken, String account) {
        if (null == thirdLoginParam) {
            thirdLoginParam = new ThirdLoginParam();
        }
        // Null arguments keep the value from the previous call instead of clearing it.
        if (null != platformEnum) {
            thirdLoginParam.setPlatform(platformEnum);
        }
        if (null != accessToken) {
            thirdLoginParam.setThirdToken(accessToken);
        }
        // The open ID is set only for platform "1"; for other platforms an open ID set by an
        // earlier call stays on the object.
        if ("1".equals(platformEnum)) {
            if (null != account) {
                thirdLoginParam.setThirdOpenID(account);
            }
        }
        return thirdLoginParam;
    }

    //构建普通登陆请求
    public MemberParam buildMemberParam(String mobile, String msgCode, String checkCodeId) {
        if (null == memberParam) {
            memberParam = new MemberParam();
        }
        memberParam.setLoginName(mobile);
        memberParam.setMsgCode(msgCode);
        memberParam.setCheckCodeId(checkCodeId);
        return memberParam;
    }


    //构建绑定手机号
    public BindPhoneParam buildBindPhoneParam(String loginName, String bindingId, String msgCode) {
        if (null == bindPhoneParam) {
            bindPhoneParam = new BindPhoneParam();
        }
        bindPhoneParam.setBindingId(bindingId);
        bindPhoneParam.setLoginName(loginName);
        bindPhoneParam.setMsgCode(msgCode);
        return bindPhoneParam;
    }


    //构建密码登陆
    public MemberParam buildPasswordLoginParam(String mobile, String content) {
        // Builds a fresh MemberParam on every call, unlike buildMemberParam, which reuses the
        // shared field; this local name hides that field.
        MemberParam memberParam = new MemberParam();
        memberParam.setMobileNo(mobile);
        memberParam.setPassword(content);
        return memberParam;
    }


    //手机号加星掩盖
    public String maskMobile(String mobilePhone) {
        if (TextUtils.isEmpty(mobilePhone)) {
            return "";
        }
        //将第4至第9位替换为*
        StringBuffer sb = new StringBuffer();
        char[] str = mobilePhone.toCharArray();
        for (int i = 0; i < str.length; i++) {
            // Indices 3 to 8 become '*', e.g. "13812345678" becomes "138******78". Input shorter
            // than 4 characters comes back unchanged, and "12345" becomes "123**".
            if (i >= 3 && i <= 8) {
                sb.append("*");
            } else {
                sb.append(str[i]);
            }
        }
        return sb.toString();
    }


    //构建是否密码登录数据
    public CheckMobileStatusParam buildCheckMobileStatusParam(String mobile, String platFormEnum) {
        if (checkMobileStatusParam == null) {
            checkMobileStatusParam = new CheckMobileStatusParam();
        }
        checkMobileStatusParam.setMobile(mobile);
        checkMobileStatusParam.setPlatformEnum(platFormEnum);
        return checkMobileStatusParam;
    }

    public LoginData selectLoginHandler(LoginWay loginType) {
        this.loginType = loginType;
        // Only the QQ and WeChat ways build a handler, each carrying its app id from ShareConfig.
        // Any other way returns null but is still recorded as loginType.
        switch (loginType) {
            case QQ_LOGIN:
                TencentLoginData tencentLoginData = new TencentLoginData();
                tencentLoginData.setAppId(ShareConfig.getInstance().getQqConfig().getAppId());
                return tencentLoginData;

            case WEIXIN_LOGIN:
                WeixinLoginData weixinLoginData = new WeixinLoginData();
                weixinLoginData.setAppId(ShareConfig.getInstance().getWeiXinConfig().getAppId());
                return weixinLoginData;
        }
        return null;
    }

    public LoginWay getLoginType() {
        return loginType;
    }

    public void onLoginSuccess(ActivityDelegate delegate, MemberResult result, boolean isFromH5Login, int checkCodeType) {
        Log.i("TTT.Login", "当前登录类型:" + checkCodeType);

        // Old user data is cleared before saveMember writes the new result. The mobile is then
        // kept as the last account, and the token becomes the default request header.
        Context mContext = delegate.getActivity();
        //清理用户数据
        UserPref.getInstance(mContext).clearUser();
        //保存用户信息
        UserPref.getInstance(mContext).saveMember(result);
        UserPref.getInstance(mContext).setLastAccount(result.getMobile());
        //设置请求头默认token
        ServerConfig.getInstance().setCustomHeader(result.getToken());

        //以用户手机号作为推送别名
        if (!UserPref.getInstance(mContext).getToken().equals(""))
            MiPushClient.setAlias(mContext, UserPref.getInstance(mContext).getMobile(), null);
        //注册设备推送Token
        PushNotifier.getInstance().registerDeviceTokens(delegate);

        //首次登录的用户跳转到首页
        if (!TextUtils.isEmpty(result.getRegisteredUser())
                && result.getRegisteredUser().equals("0")) {
            // registeredUser "0" opens the main screen with first_login true. This happens even
            // when the steps below then finish the current activity.
            Intent intent = new Intent(delegate.getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
            intent.putExtra("first_login", true);
            mContext.startActivity(intent);
        }

        // H5 logins stop here and leave the current activity open. Otherwise the context, which
        // must be an Activity for the cast, is finished after the optional set-password screen.
        if (!isFromH5Login) {
            // 验证码类型为1 && 未设置登录密码 && 需要提示 则跳转设置登录密码
            if (checkCodeType == 1

                    && result.getHasLoginPwd().equals("0")

                    && UserPref.getInstance(mContext).isTipSetLoginPwd(result.getMobile())) {

                // Reached only when all three hold: checkCodeType is 1, hasLoginPwd is "0", and
                // UserPref's tip flag for this mobile is set.
                Intent intent = new Intent(mContext, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_LOGIN_PWD));
                intent.putExtra("mobile", result.getMobile());
                mContext.startActivity(intent);

            }

            ((Activity) mContext).finish();
        }
    }


    /**
     * 判断是否安装了微信
     */
    public boolean isWeChatInstalled(IWXAPI wxApi, PackageManager pm) {
        boolean isInstall = false;

        // The SDK check needs the app installed and a supported API level of at least MIN_SDK_INT.
        // When it fails, installed packages are scanned for the WeChat package name, so an older
        // WeChat still counts as installed.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {

            isInstall = true;

        } else {

            List<PackageInfo> pinfo = pm.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {

                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        isInstall = true;
                        break;

                    }
                }
            }
        }

        return isInstall;
    }

    /*
     * 判断是否安装了QQ、微博
     */
    public boolean isAppInstalled(Context context, int type) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();

        if (null == packageManager)
            return false;

        // Scans the installed packages, where QQ matches either of two package names and Weibo
        // matches one. The loop returns true at the first match and false when nothing matches.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        for (PackageInfo info : pinfo) {
            // Names are lowercased first, so the case-sensitive Weibo comparison still matches any
            // casing.
            String pn = info.packageName.toLowerCase(Locale.ENGLISH);

            switch (type) {
                case TYPE_QQ:

                    if ("com.tencent.qqlite".equalsIgnoreCase(pn)
                            || "com.tencent.mobileqq".equalsIgnoreCase(pn))
                        return true;

                    break;

                case TYPE_WEIBO:

                    if ("com.sina.weibo".equals(pn))
                        return true;

                    break;
            }
        }

        return false;
    }
}

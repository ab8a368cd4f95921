/*
 * Shows the signed-in member's profile: phone number from local prefs, nickname, round head image
 * and the bind state of three third-party accounts (WeChat, QQ, Weibo). initData finds the views
 * and calls loadMemberInfo, whose result fills the labels and is cached in memberInfo. A click on
 * a platform row reads that cache to decide whether to offer unbinding. Binding runs through a
 * platform login, and the token obtained is sent to reverseBinding: QQ and Sina report through
 * loginListener, while WeChat's code is read from the wx_code preference in onResume. A photo
 * result from the base class flows through uploadPic, updateHeadPic and loadHeadImage.
 */
package com.obrinor.justgo.lib.ui.common.member.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import login.LoginListener;
import login.LoginManager;
import login.model.LoginWay;
import com.login.result.LoginResult;
import com.login.result.SinaLoginResult;
import com.login.result.TencentLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseTakePhotoActivity;
import com.obrinor.justgo.lib.base.SimpleRequestCallback;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.entity.params.ChangeUserInfoParam;
import com.obrinor.justgo.lib.entity.params.ReverseBindingParam;
import com.obrinor.justgo.lib.entity.params.UntieThirdUserInfoParam;
import com.obrinor.justgo.lib.entity.params.UploadPicParam;
import com.obrinor.justgo.lib.entity.result.GetMemberInfoResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.justgo.lib.entity.result.UploadPicResult;
import com.obrinor.justgo.lib.entity.result.WXLoginResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.account.login.ConfirmDialogHelper;
import com.obrinor.justgo.lib.utils.TakePhotoHelper;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.utils.WxAuthClient;
import com.obrinor.justgo.lib.view.CircleImageTransformation;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 个人资料
 */

public class PersonalDataActivity extends BaseTakePhotoActivity implements View.OnClickListener {

    /**
     * Platform numbers are compared with each binding entry's thirdNo and are sent, as decimal
     * strings, as the platformEnum of bind and unbind requests; 1 is WeChat, 2 QQ and 3 Weibo.
     */
    private static final int    PLATFORM_WEIXIN = 1;

    private static final int    PLATFORM_QQ     = 2;

    private static final int    PLATFORM_SINA   = 3;

    private View                lineName;

    private ImageView           headImg;

    private LinearLayout        llPhone;

    private TextView            phone;

    private LinearLayout        llName;

    private TextView            name;

    private RelativeLayout      llHeadImg;

    private LinearLayout        llWeixin;

    private LinearLayout        llSina;

    private LinearLayout        llQq;

    /**
     * The unbind confirmation is kept so that a dialog still showing can be dismissed before a new
     * one replaces it.
     */
    private CommonDialog        bindDialog;

    /**
     * QQ登录的返回监听
     */
    LoginManager                loginManager;

    /**
     * WeChat API handle created in initData with the configured WeChat app id; sendWxAuth uses it,
     * so it must exist before any OPEN_WEIXIN confirm.
     */
    IWXAPI                      wxApi;

    private Dialog              dialog;

    private TakePhotoHelper     photoHelper;

    private TextView            weixinBindState;

    private TextView            sinaBindState;

    private TextView            qqBindState;

    /** 提示对话框 */
    private CommonDialog        alertDialog;

    /**
     * Platform of the QQ or Sina login in progress, set by startPlatformLogin; loginListener uses
     * it to pick the result type to cast to, and onActivityResult uses it to decide whether to
     * pass the listener on.
     */
    private LoginWay            loginPlatform;

    private ImageView           ivHeadImg;

    /**
     * Last profile from loadMemberInfo, null until the first response arrives; its binding list is
     * patched in place after bind and unbind succeed, so later clicks see the new state.
     */
    GetMemberInfoResult         memberInfo;

    /**
     * App-side login manager, a different type from the imported LoginManager; it supplies the
     * login handler for each platform in startPlatformLogin.
     */
    com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager accountManager;

    /**
     * Receives QQ and Sina login outcomes and turns a success into a bind request with the
     * platform's access token.
     */
    LoginListener               loginListener   = new LoginListener() {
                                                    @Override
                                                    public void onSuccess(LoginResult successMessage) {
                                                        if (loginPlatform != null) {
                                                            // Any platform other than QQ is treated as Sina, so
                                                            // the result must then be a SinaLoginResult or the
                                                            // cast fails; the open id and uid are read, but only
                                                            // the token is sent to the server.
                                                            if (LoginWay.QQ_LOGIN.equals(loginPlatform)) {
                                                                TencentLoginResult qqResult = (TencentLoginResult) successMessage;
                                                                String token = qqResult.getNameValuePairs().getAccess_token();
                                                                String unionId = qqResult.getNameValuePairs().getOpenid();
                                                                Log.i("TTT", "QQ token received");
                                                                bindThirdAccount(PLATFORM_QQ, token);
                                                            } else {
                                                                SinaLoginResult sinaResult = (SinaLoginResult) successMessage;
                                                                String token = sinaResult.getOauth2AccessToken().getToken();
                                                                String uid = sinaResult.getOauth2AccessToken().getUid();
                                                                Log.i("TTT", "Sina token received");
                                                                bindThirdAccount(PLATFORM_SINA, token);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        showToast(loginPlatform.getName() + " 取消");
                                                    }

                                                    @Override
                                                    public void onFailure(String errorMessage) {
                                                        showToast(errorMessage);
                                                    }
                                                };

    /**
     * Fetches the member profile and refreshes the nickname, head image and all three bind labels;
     * it also stores the nickname shown in UserPref.
     */
    private void loadMemberInfo() {
        ServiceFactory.create(ApiService.class)
            .queryMemberInfo(true, delegate, null, new ErrorCallback<GetMemberInfoResult>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    showToast(errorMessage);
                }

                @Override
                public void onFailure(String errorMessage, Exception e) {
                    showToast(errorMessage);
                }

                @Override
                public void onSuccess(GetMemberInfoResult result) {
                    memberInfo = result;
                    String nickName = result.getNickName();
                    String picUrl = result.getCustomerImg();
                    // With no nickname on the server, the stored mobile number is both shown and
                    // saved as the nickname.
                    if (!StringUtils.isEmpty(nickName)) {
                        name.setText(nickName);
                        UserPref.getInstance(getContext())
                            .setNickname(nickName);
                    } else {
                        name.setText(UserPref.getInstance(getContext())
                            .getMobile());
                        UserPref.getInstance(getContext())
                            .setNickname(UserPref.getInstance(getContext())
                                .getMobile());
                    }
                    loadHeadImage(picUrl);
                    // Each entry updates the label whose platform matches its thirdNo;
                    // updateBindState ignores entries with any other thirdNo.
                    List<GetMemberInfoResult.ThirdBindingStatusBean> thirdBindingStatus = result.getThirdBindingStatus();
                    for (int i = 0; i < thirdBindingStatus.size(); i++) {
                        GetMemberInfoResult.ThirdBindingStatusBean bean = thirdBindingStatus.get(i);
                        updateBindState(bean.getThirdNo(), bean.getStatus());
                    }
                }
            });
    }

    /**
     * Starts WeChat authorization for user info; nothing here receives the reply directly, and
     * onResume instead picks up the code from the wx_code preference.
     */
    private void sendWxAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is a random UUID with its dashes removed, which gives a 32-character hex
        // string.
        req.state = UUID.randomUUID()
            .toString()
            .replaceAll("-", "");
        wxApi.sendReq(req);
    }

    private void bindClickListeners() {

        llHeadImg.setOnClickListener(this);
        llName.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llSina.setOnClickListener(this);
        llQq.setOnClickListener(this);

    }

    /**
     * Writes a new status into the cached member info for the matching platform, which keeps
     * onBindClick in line with the labels without another profile request; it does nothing before
     * the profile has loaded.
     */
    private void updateThirdBindingStatus(int platform, int status) {
        if (memberInfo == null) {
            return;
        }
        List<GetMemberInfoResult.ThirdBindingStatusBean> items = memberInfo.getThirdBindingStatus();
        for (GetMemberInfoResult.ThirdBindingStatusBean bean : items) {
            if (bean.getThirdNo() == platform) {
                bean.setStatus(status);
            }
        }
    }

    /**
     * Saves the uploaded picture URL to the profile, then shows and stores the URL the server
     * returns rather than the one sent.
     */
    private void updateHeadPic(String picUrl) {
        // 调用更新用户信息接口
        ChangeUserInfoParam param = new ChangeUserInfoParam();
        param.setPicUrl(picUrl);
        ServiceFactory.create(ApiService.class)
            .changeUserInfo(true, this, param, new ErrorCallback<MemberInfoResult>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    ToastUtils.show(PersonalDataActivity.this, errorMessage);
                }

                @Override
                public void onFailure(String errorMessage, Exception e) {
                    ToastUtils.show(PersonalDataActivity.this, errorMessage);
                }

                @Override
                public void onSuccess(MemberInfoResult memberInfoResult) {
                    // The server reply may also carry a nickname; an empty one leaves the current
                    // label as it is.
                    MemberInfoResult.CustomerInfoBean customerInfo = memberInfoResult.getCustomerInfo();
                    String customerNickname = customerInfo.getCustomerNickname();
                    if (!StringUtils.isEmpty(customerNickname)) {
                        name.setText(customerNickname);
                    }
                    String url = customerInfo.getCustomerImg();
                    UserPref.getInstance(getContext())
                        .setMemberPicUrl(url);
                    loadHeadImage(url);
                }
            });
    }

    /**
     * Request code 0 reloads the profile. Every result is then forwarded to the QQ/Sina login
     * manager, with loginListener attached only while a QQ login is in progress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // 刷新个人资料
            loadMemberInfo();
        }
        loginManager.onActivityResult(requestCode, resultCode, data, loginPlatform == LoginWay.QQ_LOGIN ? loginListener : null);
    }

    /**
     * The head image and name rows only show a coming-soon toast; the three platform rows go
     * through onBindClick.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_head_img) {
            showToast("敬请期待");
        } else if (v.getId() == R.id.ll_name) {
            showToast("敬请期待");
        } else if (v.getId() == R.id.ll_weixin) {
            onBindClick(PLATFORM_WEIXIN);
        } else if (v.getId() == R.id.ll_QQ) {
            onBindClick(PLATFORM_QQ);
        } else if (v.getId() == R.id.ll_sina) {
            onBindClick(PLATFORM_SINA);
        }
    }

    /**
     * Drops the manager references and closes the alert dialog if it is still showing, so that it
     * does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (accountManager != null) {
            accountManager = null;
        }
        if (loginManager != null) {
            loginManager = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Picks up a pending WeChat authorization code saved in the wx_code preference and exchanges
     * it for a token to bind with.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String wxCode = SPUtils.getInstance()
            .getString("wx_code", (String) null);
        if (!StringUtils.isEmpty(wxCode)) {//说明是微信登录回来的
            loginWithWxCode(wxCode);
        }
    }

    /**
     * Exchanges the WeChat code for an access token and binds with it; the binding goes ahead only
     * when a wx_open_id preference is also present.
     */
    private void loginWithWxCode(String code) {
        WxAuthClient.getInstance()
            .requestAccessToken(code, new WxAuthClient.WxLoginCallback() {
                @Override
                public void onLoginError(String msg) {
                    showToast(msg);
                }

                @Override
                public void onLoginResult(WXLoginResult result) {
                    // Clearing the stored code stops the next onResume from exchanging the same
                    // code again.
                    SPUtils.getInstance()
                        .put("wx_code", (String) null);
                    String accessToken = result.getAccess_token();
                    String openId = SPUtils.getInstance()
                        .getString("wx_open_id");
                    if (accessToken != null && openId != null) {
                        bindThirdAccount(PLATFORM_WEIXIN, accessToken);
                    }
                }
            });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Only the first picked image is used, and its compressed file is uploaded rather than the
     * original.
     */
    @Override
    public void takeSuccess(TResult result) {

        ArrayList<TImage> images = result.getImages();
        String originalPath = images.get(0)
            .getOriginalPath();
        String compressPath = images.get(0)
            .getCompressPath();

        Logger.debug("压缩前的图片路径:" + originalPath + "  压缩后的图片路径:" + compressPath);
        uploadPic(compressPath);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_personal_data;
    }

    /**
     * Draws the head image as a circle, with the default head picture as placeholder and error
     * image. An empty URL is replaced by the text "null" because Picasso rejects an empty path;
     * the load then fails and falls back to the default picture.
     */
    private void loadHeadImage(String picUrl) {
        com.squareup.picasso.Picasso.with(this)
            .load(TextUtils.isEmpty(picUrl) ? "null" : picUrl)
            .transform(new CircleImageTransformation())
            .error(R.mipmap.my_head_default)
            .placeholder(R.mipmap.my_head_default)
            .into(ivHeadImg);
    }

    /**
     * Routes a platform number to its label; unknown numbers change nothing.
     */
    private void updateBindState(int platform, int status) {
        switch (platform) {
            case PLATFORM_WEIXIN:// 微信
                setBindStateText(weixinBindState, status);
                break;
            case PLATFORM_QQ:// QQ
                setBindStateText(qqBindState, status);
                break;
            case PLATFORM_SINA:// 微博
                setBindStateText(sinaBindState, status);
                break;
        }
    }

    /**
     * Uploads the file and passes the returned URL to updateHeadPic; a null result ends the chain
     * without a message.
     */
    private void uploadPic(String path) {
        File file = new File(path);
        Logger.info("AbsolutePath:" + file.getAbsolutePath());
        UploadPicParam param = new UploadPicParam();
        param.setFilePic(file);
        param.setFileType("1");
        ServiceFactory.create(ApiService.class)
            .uploadPic(true, this, param, new ErrorCallback<UploadPicResult>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    showToast(errorMessage);
                }

                @Override
                public void onFailure(String errorMessage, Exception e) {
                    showToast(errorMessage);
                }

                @Override
                public void onSuccess(UploadPicResult result) {
                    if (result == null) {
                        return;
                    }
                    String picUrl = result.getPicUrl();
                    updateHeadPic(picUrl);
                }
            });
    }

    /**
     * Views must be found before loadMemberInfo runs, because its callback writes to name,
     * ivHeadImg and the three bind labels.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("个人资料");
        lineName = (View) findViewById(R.id.line_name);
        headImg = (ImageView) findViewById(R.id.head_img);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        phone = (TextView) findViewById(R.id.phone);
        llName = (LinearLayout) findViewById(R.id.ll_name);
        llWeixin = (LinearLayout) findViewById(R.id.ll_weixin);
        llSina = (LinearLayout) findViewById(R.id.ll_sina);
        llQq = (LinearLayout) findViewById(R.id.ll_QQ);
        name = (TextView) findViewById(R.id.name);
        llHeadImg = (RelativeLayout) findViewById(R.id.ll_head_img);
        ivHeadImg = (ImageView) findViewById(R.id.ivHeadImg);

        weixinBindState = (TextView) findViewById(R.id.tvWeixinBindState);
        sinaBindState = (TextView) findViewById(R.id.tvSinaBindState);
        qqBindState = (TextView) findViewById(R.id.tvQQBindState);

        // 设置手机号码
        phone.setText(UserPref.getInstance(this)
            .getMobile());
        loadMemberInfo();
        bindClickListeners();
        accountManager = com.obrinor.justgo.lib.ui.common.member.account.login.LoginManager.getInstance();
        loginManager = LoginManager.getInstance();
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.getInstance()
            .getWeiXinConfig()
            .getAppId());
    }

    /**
     * 显示提示对话框
     *
     * @param type (见ConfirmDialogHelper.DialogType)
     */
    public void showAlertDialog(final ConfirmDialogHelper.DialogType type) {
        // The dialog is kept in alertDialog so onDestroy can dismiss it if it is still showing;
        // the confirm button acts on the type passed in.
        alertDialog = ConfirmDialogHelper.getInstance()
            .init(this)
            .showConfirm(type, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (type) {
                    case PWD_EDIT_ERROR:// 密码确认错误
                        showToast(type.message);
                        break;
                    // QQ and Sina go through the platform login, whose result reaches
                    // loginListener; WeChat goes through sendWxAuth and comes back via onResume.
                    case OPEN_QQ:// 开启登录QQ
                        startPlatformLogin(LoginWay.QQ_LOGIN);
                        break;
                    case OPEN_SINA:// 开启登录Sina
                        startPlatformLogin(LoginWay.SINA_LOGIN);
                        break;
                    case OPEN_WEIXIN:// 开启登录微信
                        sendWxAuth();
                        break;
                    default:
                        break;
                    }
                }
            })
            .show();
    }

    /**
     * Records the platform before logging in, because loginListener and onActivityResult read
     * loginPlatform once the login returns.
     */
    private void startPlatformLogin(LoginWay platform) {
        loginPlatform = platform;
        loginManager.createPlatform(this, platform)
            .login(accountManager.selectLoginHandler(platform), loginListener);
    }

    /**
     * Finds the status of one platform in the binding list; a platform missing from the list
     * counts as 2, the disabled state.
     */
    private int getBindStatus(List<GetMemberInfoResult.ThirdBindingStatusBean> items, int platform) {
        for (GetMemberInfoResult.ThirdBindingStatusBean bean : items) {
            if (bean.getThirdNo() == platform) {
                return bean.getStatus();
            }
        }
        return 2;
    }

    /**
     * Maps a status to label text and colour: 0 is not bound, 1 is bound and 2 is disabled. Any
     * other status leaves the label untouched, which is what the -1 and null markers below encode.
     */
    private void setBindStateText(TextView tv, int bindType) {
        String text = null;
        int color = -1;
        switch (bindType) {
        case 0:// 未绑定
            color = getResources().getColor(R.color.color_B3);
            text = "未绑定";
            break;
        case 1:// 已绑定
            color = getResources().getColor(R.color.color_C2);
            text = "已绑定";
            break;
        case 2:// 禁用
            color = getResources().getColor(R.color.color_B5);
            text = "禁用";
            break;
        default:
            break;
        }
        if (color != -1) {
            tv.setTextColor(color);
        }
        if (text != null) {
            tv.setText(text);
        }
    }

    /**
     * Ignores clicks until the profile has loaded. Status 1 offers to unbind; status 2, which
     * includes a missing entry, reports an abnormal account; status 0 shows a coming-soon toast
     * instead of binding.
     */
    private void onBindClick(int platform) {
        if (memberInfo == null) {
            return;
        }
        int bindType = getBindStatus(memberInfo.getThirdBindingStatus(), platform);
        if (bindType == 2) {
            // 用户状态异常
            showToast("用户状态异常");
        } else if (bindType == 1) {// 弹出是否解绑对话框
            showUnbindDialog(platform);
        } else {
            showToast("敬请期待");
        }

    }

    /**
     * Sends the third-party token to reverseBinding under the platform's number; for example, QQ
     * goes as platformEnum "2". On success both the label and the cached status become 1, so the
     * row next offers unbinding.
     */
    private void bindThirdAccount(int platform, String accessToken) {
        ReverseBindingParam param = new ReverseBindingParam();
        param.setPlatformEnum("" + platform);
        param.setThirdToken(accessToken);
        ServiceFactory.create(ApiService.class)
            .reverseBinding(true, this, param, new SimpleRequestCallback<Object>() {

                @Override
                public void onSuccess(Object o) {
                    updateBindState(platform, 1);
                    updateThirdBindingStatus(platform, 1);
                    com.blankj.utilcode.util.ToastUtils.showShort("绑定成功");
                }
            });
    }

    /**
     * Removes the binding for the platform and, on success, sets both the label and the cached
     * status to 0.
     */
    private void unbindThirdAccount(int platform) {
        UntieThirdUserInfoParam param = new UntieThirdUserInfoParam();
        param.setPlatformEnum("" + platform);
        ServiceFactory.create(ApiService.class)
            .untieThirdUserInfo(true, this, param, new SimpleRequestCallback<Object>() {

                @Override
                public void onSuccess(Object o) {
                    updateBindState(platform, 0);
                    updateThirdBindingStatus(platform, 0);
                    com.blankj.utilcode.util.ToastUtils.showShort("解绑成功");
                }
            });
    }

    /**
     * Closes any unbind dialog still showing, then asks for confirmation; only the confirm button
     * starts the unbind request.
     */
    private void showUnbindDialog(final int platform) {
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
        // Any number other than WeChat and QQ is named Weibo.
        String platformName = platform == PLATFORM_WEIXIN ? "微信" : platform == PLATFORM_QQ ? "QQ" : "微博";
        String title = "是否解绑" + platformName + "绑定";
        bindDialog = CommonDialog.create(this)
            .withMessage(title)
            .withConfirm(true, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindThirdAccount(platform);
                }
            })
            .withCancel(true, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        bindDialog.show();
    }
}

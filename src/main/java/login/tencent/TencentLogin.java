/*
 * QQ login through the Tencent SDK. login builds a Tencent instance from the app id in
 * TencentLoginData, ends any valid session, then starts a login with scope "all" whose callbacks
 * are mapped onto the LoginListener. logout2 builds an instance the same way and ends its session.
 * onActivityResult hands QQ SDK results to a TencentUiListener, which reports errors and cancels
 * to the listener.
 */
package login.tencent;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.login.result.TencentLoginResult;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import login.BasePlatform;
import login.LoginListener;
import login.model.LoginData;

import org.json.JSONObject;

public class TencentLogin extends BasePlatform {
    private LoginListener listener;

    public TencentLogin(Activity acty) {
        super(acty);
    }

    @Override
    public void login(LoginData data, final LoginListener listener) {
        // Any LoginData that is not a TencentLoginData makes this cast throw ClassCastException.
        TencentLoginData tld = (TencentLoginData) data;
        Tencent tencent = Tencent.createInstance(tld.getAppId(), context);
        // A session that is still valid is ended first, so a fresh login always reports to the listener.
        if (tencent.isSessionValid()) {
            tencent.logout(context);
        }
        // If the session is still valid at this point, no login starts and the listener hears
        // nothing.
        if (!tencent.isSessionValid()) {
            this.listener = listener;
            tencent.login(activity, "all", new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    if (response == null) {
                        listener.onFailure("登录失败");
                        return;
                    }

                    JSONObject jsonResponse = (JSONObject) response;
                    // An empty JSON object is treated the same as a null response: a failure with
                    // a fixed message.
                    if (jsonResponse != null && jsonResponse.length() == 0) {
                        listener.onFailure("登录失败");
                        return;
                    }

                    Log.i(logTag, "Tencent response:" + gson.toJson(response));
                    // Converts the SDK response into a TencentLoginResult by writing it to JSON
                    // text with Gson and parsing that text back.
                    TencentLoginResult result = gson.fromJson(gson.toJson(response), TencentLoginResult.class);
                    listener.onSuccess(result);
                }

                @Override
                public void onError(UiError uiError) {
                    listener.onFailure(uiError.errorMessage);
                    Log.i(logTag, "Tencent error:" + uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                    Log.i(logTag, "Tencent cancel");
                }
            });
        }
    }

    @Override
    public void logout2(LoginData data) {
        // Casts the same way as login, so only TencentLoginData is accepted.
        TencentLoginData tld = (TencentLoginData) data;
        Tencent tencent = Tencent.createInstance(tld.getAppId(), context);
        tencent.logout(context);
    }

    private void requestUserInfo(Tencent tencent, LoginListener listener) {
        UserInfo userInfo = new UserInfo(activity, tencent.getQQToken());
        userInfo.getUserInfo(new TencentUiListener(context, "get_simple_userinfo", listener));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, final LoginListener listener) {
        // login and app bar request codes of the QQ SDK
        if (requestCode == 11101 || requestCode == 10102) {
            // The TencentUiListener passes errors to the given listener as onFailure and cancels
            // as onCancel, and only logs a completed result.
            Tencent.onActivityResultData(requestCode,resultCode,data,new TencentUiListener(context, "get_simple_userinfo", listener));
        }
    }
}

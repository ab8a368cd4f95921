// Stand-in for the Tencent QQ SDK Tencent (sign-in): with no QQ app to sign in through, login answers as a user who
// cancelled, unless a test has set the QQ answer with setLoginResultForTest(..). Written from this app's calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject testLoginResult;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static void setLoginResultForTest(JSONObject result) {
        testLoginResult = result;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject result = testLoginResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.onCancel();
                    return;
                }
                token.setOpenId(result.optString("openid", null));
                token.setAccessToken(result.optString("access_token", null), result.optLong("expires_in", 7776000));
                listener.onComplete(result);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, 0);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

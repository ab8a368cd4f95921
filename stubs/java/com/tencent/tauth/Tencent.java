// Stand-in for the Tencent QQ SDK Tencent (sign-in): login answers as a user who cancelled in the QQ app, unless the
// person approved the next sign-in with approveNextLogin(openId) (the console's `signin qq <openid>`). Written from this app's calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject nextLoginResult;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** Each QQ user's token and when it expires (ms): QQ hands back the same token while it is valid. */
    private static final java.util.Map<String, Object[]> tokens = new java.util.HashMap<>();

    /** The person approves the next sign-in in the QQ app as the QQ user with this open id: QQ hands back the user's token. */
    public static void approveNextLogin(String openId) {
        long now = System.currentTimeMillis();
        Object[] token = tokens.get(openId);
        if (token == null || (Long) token[1] <= now) {
            tokens.put(openId, token = new Object[]{"qq-token-" + Long.toHexString(new java.security.SecureRandom().nextLong()), now + 7776000000L});
        }
        try {
            nextLoginResult = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", token[0]).put("expires_in", ((Long) token[1] - now) / 1000);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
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
        final JSONObject result = nextLoginResult;
        nextLoginResult = null;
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

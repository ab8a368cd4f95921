// Stand-in for the Sina Weibo SDK SsoHandler (sign-in): authorize answers as a user who cancelled in the Weibo app,
// unless the person approved the next sign-in with approveNextAuth(uid) (the console's `signin weibo <uid>`). Written from this app's calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private static Oauth2AccessToken nextToken;
    /** Each Weibo user's token: Weibo hands back the same one while it is valid. */
    private static final java.util.Map<String, Oauth2AccessToken> tokens = new java.util.HashMap<>();

    public SsoHandler(Activity activity) {
    }

    /** The person approves the next sign-in in the Weibo app as the Weibo user with this uid: Weibo hands back the user's token. */
    public static void approveNextAuth(String uid) {
        nextToken = tokens.get(uid);
        if (nextToken == null || !nextToken.isSessionValid()) {
            nextToken = new Oauth2AccessToken(uid, "wb-token-" + Long.toHexString(new java.security.SecureRandom().nextLong()), 3600);
            tokens.put(uid, nextToken);
        }
    }

    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = nextToken;
        nextToken = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) listener.cancel();
                else listener.onSuccess(token);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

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

    public SsoHandler(Activity activity) {
    }

    /** The person approves the next sign-in in the Weibo app as the Weibo user with this uid: Weibo hands back a fresh token. */
    public static void approveNextAuth(String uid) {
        nextToken = new Oauth2AccessToken(uid, "wb-token-" + Long.toHexString(new java.security.SecureRandom().nextLong()), 3600);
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

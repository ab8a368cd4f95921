// Stand-in for the Sina Weibo SDK SsoHandler (sign-in): with no Weibo app to sign in through, authorize answers as a
// user who cancelled, unless a test has set the token with setAuthResultForTest(..). Written from this app's calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private static Oauth2AccessToken testToken;

    public SsoHandler(Activity activity) {
    }

    public static void setAuthResultForTest(Oauth2AccessToken token) {
        testToken = token;
    }

    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = testToken;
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

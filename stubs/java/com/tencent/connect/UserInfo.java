// Stand-in for the Tencent QQ SDK UserInfo: the QQ open API cannot be reached, so it answers with an error, written from this app's calls.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.isSessionValid()) listener.onError(new UiError(100030, "token无效或已过期", null));
                else listener.onError(new UiError(-6, "网络不可用", "graph.qq.com unreachable"));
            }
        });
    }
}

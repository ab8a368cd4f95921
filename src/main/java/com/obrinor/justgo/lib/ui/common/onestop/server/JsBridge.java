/*
 * Exposes one JavaScript-callable method to a WebView page and forwards each call to an optional
 * registered listener.
 */
package com.obrinor.justgo.lib.ui.common.onestop.server;

import android.webkit.JavascriptInterface;

/**
 * js通信接口
 */

public class JsBridge {
    /**
     * Stays null until setListener is called. Calls arriving before that are dropped.
     */
    private JsCallback listener = null;

    public void setListener(JsCallback listener) {
        this.listener = listener;
    }

    /**
     * 所有js调用的方法,必须添加@JavascriptInterface 注解,否则无法调用
     */
    @JavascriptInterface
    public void showPosition(String userName) {
        if (listener != null) {
            listener.onJsCall();
        }
    }

    interface JsCallback {
        public void onJsCall();
    }
}

/*
 * Callback taking progress text and response text as plain strings.
 */
package com.cmcc.wallet.nfc.api.core.operate;

/**
 * 和包页面返回的进度与响应
 */
public interface AppletListener {

    void onProgress(String progress);

    void onResponse(String response);
}

/*
 * Contract for an HTTP transport. It builds and signs URLs and parameters, sends requests that
 * report through HttpCallback, and fetches raw bytes directly. It also holds the hooks that finish
 * a request. Callers pass an ActivityDelegate and a loading flag so that the completion hooks can
 * dismiss the loading indicator.
 */
package com.obrinor.weconexbaselibrary.http;

import com.obrinor.weconexbaselibrary.network.params.NameValueList;
import com.obrinor.onestopservice.a.ssl.SslConfig;

import java.util.Map;

import app.ui.base.ActivityDelegate;

public interface HttpEngine {

    /**
     * Unlike the callback methods, this returns the body as bytes and reports failure by throwing.
     */
    byte[] requestBytes(String downloadUrl, HttpRequestBody requestBody, NameValueList params,
                        HttpMethod httpMethod) throws Exception;

    Map<String, String> signParams(Map<String, String> params);

    void onRequestError(boolean loading, HttpCallback callback, ActivityDelegate activity, Exception e);

    void onRequestSuccess(boolean loading, HttpCallback callback, Object data, ActivityDelegate activity);

    long getTimeout();

    @Deprecated
    String buildUrlWithParams(Map<String, String> signedParams, String method);

    String buildUrl(NameValueList mParams, String domainSuffix);

    void executeRequest(HttpMethod post, boolean loading, String url, ActivityDelegate activity, String tag, HttpRequestBody body, NameValueList file, HttpCallback<String> stringCallback);

    void postWithParams(boolean loading, String url, ActivityDelegate activity, String tag, Map<String, String> params, NameValueList file, HttpCallback<String> stringCallback);

    void postWithBody(boolean loading, String url, ActivityDelegate activity, String tag, HttpRequestBody body, NameValueList file, HttpCallback<String> stringCallback);

    SslConfig getConfig();

}

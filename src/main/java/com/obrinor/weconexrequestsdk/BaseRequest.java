/*
 * Sends HTTP requests through a replaceable HttpEngine and turns the engine's raw string reply
 * into a typed result for a ParsedCallback. Every send overload ends in either the engine's
 * postWithBody or its executeRequest, and both wrap the caller's callback with toCallback. execute
 * takes an ApiRequest, builds its RequestParams2 and picks the path by whether a body was built;
 * encodeBody reuses those params to get bytes from requestBytes instead.
 */
package com.obrinor.weconexrequestsdk;

import android.text.TextUtils;

import com.obrinor.weconexbaselibrary.http.HttpCallback;
import com.obrinor.weconexbaselibrary.http.HttpEngine;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.http.HttpRequestBody;
import com.obrinor.weconexbaselibrary.network.body.FormRequestBody;
import com.obrinor.weconexbaselibrary.network.params.NameValueList;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.net.engine.DefaultHttpEngine;
import com.obrinor.weconexrequestsdk.callback.ApiRequest;

import app.ui.base.ActivityDelegate;

import java.util.Map;

public class BaseRequest {

    private static final String TAG = "c";

    /**
     * Built while BaseRequest is being constructed, so an overriding createConfig runs before
     * subclass fields are set and must not read them.
     */
    protected HttpEngine config = createConfig();

    public <T> void send(boolean showLoading, ActivityDelegate loadingView, String url,
                         Map<String, String> params, Map<String, String> headers,
                         ParsedCallback<T> callback) {
        FormRequestBody requestBody = new FormRequestBody(params);
        NameValueList nameValueList = new NameValueList(headers);
        send(showLoading, loadingView, url, requestBody, nameValueList, callback);
    }

    public byte[] encodeBody(ApiRequest request) throws Exception {
        RequestParams2 params = request.createParams();
        return config.requestBytes(params.url, params.body, params.headers, request.getHttpMethod());
    }

    protected HttpEngine createConfig() {
        return new DefaultHttpEngine();
    }

    public <T> void send(boolean showLoading, ActivityDelegate loadingView, String url,
                         HttpRequestBody body, NameValueList headers, ParsedCallback<T> callback) {
        config.postWithBody(showLoading, getLoadingMessage(), loadingView, url, body, headers,
                toCallback(callback));
    }

    public <T> void send(RequestParams2 params, ParsedCallback<T> callback) {
        send(params.showLoading, params.loadingView, params.url, params.body, params.headers,
                callback);
    }

    public <T> void send(HttpMethod method, RequestParams2 params, ParsedCallback<T> callback) {
        // A null or empty per-request message falls back to getLoadingMessage.
        String message = TextUtils.isEmpty(params.message) ? getLoadingMessage() : params.message;
        config.executeRequest(method, params.showLoading, message, params.loadingView, params.url,
                params.body, params.headers, toCallback(callback));
    }

    /**
     * Parses, then delivers the result. An exception from parse or from the parser's own onSuccess
     * is logged and rerouted to onFailure with the fallback retry message. With a null parser,
     * success is dropped and failures are only logged.
     */
    private <T> HttpCallback<String> toCallback(final ParsedCallback<T> parser) {
        return new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (parser != null) {
                        T result = parser.parse(s);
                        parser.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logError(TAG, e.toString());
                    onFailure("网络不给力，请重试", e);
                }
            }

            @Override
            public void onFailure(String error, Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
                Logger.logError(TAG, e != null ? e.toString() : "");
                if (parser != null) {
                    // TextUtils.isEmpty covers both null and empty text, so the parser always gets
                    // a non-empty message.
                    parser.onFailure(TextUtils.isEmpty(error) ? "网络不给力，请重试" : error, e);
                }
            }
        };
    }

    public void execute(ApiRequest request) {
        RequestParams2 params = request.createParams();
        // Without a body the request goes through postWithBody; with one, the request's path
        // becomes the loading message and the request's own HTTP method is used. ApiTask's
        // createParams always sets a body and, unless getPath is overridden, gives an empty path,
        // which then falls back to the default loading text.
        if (params.body == null) {
            send(params, request.createCallback());
        } else {
            params.message = request.getPath();
            send(request.getHttpMethod(), params, request.createCallback());
        }
    }

    protected String getLoadingMessage() {
        return "正在处理，请稍等...";
    }

    /**
     * Subclasses turn the response string into T; toCallback calls parse before onSuccess.
     */
    public static abstract class ParsedCallback<T> implements HttpCallback<T> {
        protected abstract T parse(String string);
    }

    public static class RequestParams2 {
        public boolean showLoading;
        public ActivityDelegate loadingView;
        public String url;
        public String message;
        public NameValueList headers;
        public HttpRequestBody body;
    }

}

/*
 * Sends HTTP requests through OkHttp for an Android app. executeRequest sends GET calls to
 * postWithParams, which puts the parameters in the query string, and all other methods to
 * executePost, which builds a request body. Both build a new client per request in buildClient,
 * add headers and enqueue the call. ResponseCallback and the two runnables then return the result
 * through the static main-thread handler set in the constructor. requestBytes is the blocking
 * variant that returns raw bytes. Timeout, SSL, signing, retry and result-rewriting hooks can be
 * overridden; here they return defaults or pass their input through.
 */
package com.obrinor.weconexbaselibrary.network.okhttp;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.obrinor.weconexbaselibrary.http.AbstractHttpEngine;
import com.obrinor.weconexbaselibrary.http.HttpCallback;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.http.HttpRequestBody;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.network.body.FormRequestBody;
import com.obrinor.weconexbaselibrary.network.body.TextRequestBody;
import com.obrinor.weconexbaselibrary.network.params.NameValueList;
import com.obrinor.weconexbaselibrary.network.params.NameValuePair;
import com.obrinor.onestopservice.a.ssl.SslConfig;
import com.obrinor.onestopservice.a.ssl.SslSettingsFactory;

import app.ui.base.ActivityDelegate;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequest extends AbstractHttpEngine {

    /**
     * Taken from the runtime class, so subclasses log under their own name; ResponseCallback logs
     * under this tag too.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Value in seconds; getTimeout returns it and buildClient applies it to connect, read and
     * write alike.
     */
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 15;
    private static final long WRITE_TIMEOUT = 15;
    /**
     * Prefixes that logHeader puts before each logged key: request header, body field, or a
     * parameter as it was before signParams ran.
     */
    private static final String HEADER_TAG = "header-->";
    private static final String BODY_TAG = "body-->";
    private static final String REAL_BODY_TAG = "real body-->";
    private static final String FILE_TAG = "file-->";
    /**
     * Static, so all instances share one handler bound to the main looper, and each construction
     * replaces it; ResponseCallback posts every result through it.
     */
    static Handler mainHandler;

    public OkHttpRequest() {
        // Binding to Looper.getMainLooper explicitly lets the engine be built on any thread and
        // still deliver results on the main one.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public long getTimeout() {
        return CONNECT_TIMEOUT;
    }

    @Override
    public String buildUrl(NameValueList headerList, String rawResult) {
        return rawResult;
    }

    @Override
    public String buildUrlWithParams(Map<String, String> headers, String rawResult) {
        return rawResult;
    }

    @Override
    public SslConfig getConfig() {
        return SslSettingsFactory.getDefault();
    }

    @Override
    public Map<String, String> signParams(Map<String, String> headers) {
        return headers;
    }

    protected boolean retryOnFailure() {
        // Passed to OkHttp's retryOnConnectionFailure for every client built here.
        return false;
    }

    /**
     * Sends a non-GET request asynchronously with a body; any exception from parsing the URL or
     * building the body or request is logged and routed to onRequestError instead of being thrown.
     */
    private void executePost(HttpMethod method, boolean showDialog, String dialogHint, ActivityDelegate delegate, String url, HttpRequestBody body, NameValueList headerList, final HttpCallback<String> callback) {
        Logger.logInfo(tag, url);
        try {
            URL urlObject = new URL(url);
            OkHttpClient httpClient = buildClient(urlObject);
            // Registered before createRequestBody, so any fields the body reports while it is
            // created are logged under BODY_TAG.
            body.setCallback(new HttpRequestBody.HeaderCallback() {
                @Override
                public void onHeader(String key, String value) {
                    logHeader(BODY_TAG, key, value);
                }
            });
            RequestBody okBody = body.createRequestBody();
            Request.Builder builder = new Request.Builder();
            // A body with no content type makes this line throw, and the catch turns that into
            // onRequestError.
            logHeader(HEADER_TAG, "Content-Type", okBody.contentType().toString());
            addHeaders(builder, headerList);
            Request request = buildRequest(method, urlObject, okBody, builder);
            enqueueCall(httpClient, request,
                    delegate, dialogHint, showDialog, callback);
        } catch (Exception e) {
            Logger.logError(tag, e.getMessage());
            onRequestError(showDialog, callback, delegate, e);
        }
    }

    @Override
    public void executeRequest(HttpMethod method, boolean showDialog, String dialogHint, ActivityDelegate delegate, String url, HttpRequestBody body, NameValueList headerList, final HttpCallback<String> callback) {
        // A null method returns at once, so neither the success nor the error callback ever fires.
        if (method == null) {
            return;
        }
        // A GET never sends a body: form fields become encoded query parameters, text is appended
        // after '?' as it stands, and any other body gives the bare URL.
        if (method == HttpMethod.GET) {
            if (body instanceof FormRequestBody) {
                postWithParams(showDialog, dialogHint, delegate, url, ((FormRequestBody) body).getFields(), headerList, callback);
            } else if (body instanceof TextRequestBody) {
                postWithParams(showDialog, dialogHint, delegate, url + "?" + ((TextRequestBody) body).getText(), null, headerList, callback);
            } else {
                postWithParams(showDialog, dialogHint, delegate, url, null, headerList, callback);
            }
        } else {
            executePost(method, showDialog, dialogHint, delegate,
                    url, body, headerList, callback);
        }
    }

    @Override
    public void postWithParams(boolean showDialog, String dialogHint, ActivityDelegate delegate, String url, Map<String, String> params, NameValueList headerList, final HttpCallback<String> callback) {
        logHeaders(REAL_BODY_TAG, params);
        // The params are logged under REAL_BODY_TAG before signing, then replaced by whatever
        // signParams returns.
        params = signParams(params);
        Logger.logInfo(tag, url);
        try {
            StringBuilder builder = new StringBuilder(url);
            builder.append("?");
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null" before encoding.
                    builder.append("&").append(param.getKey()).append("=").append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    logHeader(BODY_TAG, param.getKey(), param.getValue());
                }
            }
            URL urlObject = new URL(builder.toString());
            OkHttpClient httpClient = buildClient(urlObject);
            Request.Builder requestBuilder = new Request.Builder();
            addHeaders(requestBuilder, headerList);
            Request request = buildRequest(HttpMethod.GET, urlObject, null, requestBuilder);
            enqueueCall(httpClient, request,
                    delegate, dialogHint, showDialog, callback);
        } catch (Exception e) {
            Logger.logError(tag, e.getMessage());
            onRequestError(showDialog, callback, delegate, e);
        }
    }

    private NameValueList toHeaderList(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            NameValueList headerList = new NameValueList();
            for (Map.Entry<String, String> headerItem : headers.entrySet()) {
                headerList.add(new NameValuePair(headerItem.getKey(), headerItem.getValue()));
            }
            return headerList;
        }
        return null;
    }

    @Override
    public byte[] requestBytes(String url, HttpRequestBody body, NameValueList headerList, HttpMethod method) throws Exception {
        Logger.logInfo(tag, url);
        try {
            StringBuilder builder = new StringBuilder(url);
            // Builds the query the same way postWithParams does, but signParams is not applied,
            // and for text bodies this is the only '?' added.
            if (method == HttpMethod.GET) {
                if (body instanceof FormRequestBody) {
                    builder.append("?");
                    Map<String, String> params = ((FormRequestBody) body).getFields();
                    if (params != null && !params.isEmpty()) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            builder.append("&").append(param.getKey()).append("=").append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                            logHeader(BODY_TAG, param.getKey(), param.getValue());
                        }
                    }
                } else if (body instanceof TextRequestBody) {
                    builder.append("?");
                    builder.append(((TextRequestBody) body).getText());
                }
            }
            URL urlObject = new URL(builder.toString());
            OkHttpClient httpClient = buildClient(urlObject);
            Request.Builder requestBuilder = new Request.Builder();
            RequestBody okBody = null;
            // Only POST and PUT build a body here. Every other method passes null to buildRequest.
            if (method == HttpMethod.POST || method == HttpMethod.PUT) {
                body.setCallback(new HttpRequestBody.HeaderCallback() {
                    @Override
                    public void onHeader(String key, String value) {
                        logHeader(BODY_TAG, key, value);
                    }
                });
                okBody = body.createRequestBody();
                logHeader(HEADER_TAG, "Content-Type", okBody.contentType().toString());
            }
            if (headerList != null) {
                addHeaders(requestBuilder, headerList);
            }
            Request request = buildRequest(method, urlObject, okBody, requestBuilder);
            Call call = httpClient.newCall(request);
            // Any HTTP status is accepted, and the body bytes are returned whatever the code;
            // bytes() reads the whole body into memory.
            Response response = call.execute();
            return response.body().bytes();
        } catch (Exception e) {
            Logger.logError(tag, e.getMessage());
            throw e;
        }
    }

    private void enqueueCall(OkHttpClient httpClient, Request request, final ActivityDelegate delegate, final String dialogHint, final boolean showDialog, final HttpCallback<String> callback) {
        // The call is created before the dialog so that the dialog's cancel listener can cancel
        // it. The dialog appears only when there is a delegate and showDialog is true.
        final Call call = httpClient.newCall(request);
        if (delegate != null && showDialog) {
            delegate.showProgressDialog(dialogHint, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    call.cancel();
                }
            }, null);
        }
        // The same flag and delegate travel to ResponseCallback, so the result handlers get what
        // was used here.
        call.enqueue(new ResponseCallback(this, showDialog, callback, delegate));
    }

    /**
     * ResponseCallback uses this for buildUrlWithParams. A null or empty list gives null, not an
     * empty map, and a repeated header name keeps only its last value.
     */
    Map<String, String> toHeaderMap(NameValueList params) {
        if (params != null && !params.isEmpty()) {
            Map<String, String> paramsMap = new HashMap<>();
            for (NameValuePair headerItem : params) {
                paramsMap.put(headerItem.getName(), headerItem.getValue());
            }
            return paramsMap;
        }
        return null;
    }

    private void addHeaders(Request.Builder builder, NameValueList headers) {
        if (headers != null && !headers.isEmpty()) {
            for (NameValuePair headerItem : headers) {
                // addHeader, unlike header, keeps earlier values, so repeated names all reach the
                // request.
                builder.addHeader(headerItem.getName(), headerItem.getValue());
                logHeader(HEADER_TAG, headerItem.getName(), headerItem.getValue());
            }
        }
    }

    /**
     * Returns null for any method other than GET, POST, DELETE or PUT. GET ignores the body, and
     * DELETE accepts a null body.
     */
    private Request buildRequest(HttpMethod method, URL url, RequestBody body, Request.Builder builder) {
        Request request = null;
        if (method == HttpMethod.GET) {
            request = builder.url(url).get().build();
        } else if (method == HttpMethod.POST) {
            request = builder.url(url).post(body).build();
        } else if (method == HttpMethod.DELETE) {
            request = builder.url(url).delete(body).build();
        } else if (method == HttpMethod.PUT) {
            request = builder.url(url).put(body).build();
        }
        return request;
    }

    /**
     * Each request gets a new client with its own connection pool. SSL settings from getConfig
     * apply only when the scheme is https in any letter case, and the hostname verifier is
     * replaced only if the config supplies one.
     */
    private OkHttpClient buildClient(URL url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(retryOnFailure())
                .connectTimeout(getTimeout(), TimeUnit.SECONDS)
                .readTimeout(getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(getTimeout(), TimeUnit.SECONDS);
        if (url.getProtocol().toLowerCase().equals("https")) {
            builder.sslSocketFactory((SSLSocketFactory) getConfig().getSocketFactory(),
                    (X509TrustManager) getConfig().getTrustManager());
            if (getConfig().getHostnameVerifier() != null) {
                builder.hostnameVerifier(getConfig().getHostnameVerifier());
            }
        }
        return builder.build();
    }

    /**
     * Copies every response header in order, duplicates included; a null response gives an empty
     * list, never null.
     */
    NameValueList parseHeaders(Response response) {
        NameValueList headers = new NameValueList();
        if (response != null) {
            Headers headerList = response.headers();
            for (int index = 0; index < headerList.size(); index++) {
                headers.add(new NameValuePair(headerList.name(index), headerList.value(index)));
            }
        }
        return headers;
    }

    private void logHeader(String tag, String key, String headerItem) {
        // Puts the section tag before the key and logs at debug level under the instance tag, e.g.
        // HEADER_TAG, Accept, text/html logs header-->Accept:text/html.
        Logger.logDebug(this.tag, tag + key + ":" + headerItem);
    }

    private void logHeaders(String tag, Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> headerItem : headers.entrySet()) {
                logHeader(tag, headerItem.getKey(), headerItem.getValue());
            }
        }
    }

}

/*
 * Base for signed API calls: a subclass supplies an API code, a result kind and a result Type, and
 * this class builds the request and reads the response. createParams signs the body object into
 * form or multipart fields, adds headers and targets the configured base URL. createCallback
 * parses the JSON into an ApiResponse and routes it by its code to the caller's Callback2.
 * BaseRequest.execute calls createParams before createCallback.
 */
package com.obrinor.weconexrequestsdk.callback;

import android.content.Context;

import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.http.HttpRequestBody;
import com.obrinor.weconexbaselibrary.network.body.FormRequestBody;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexbaselibrary.network.params.NameValueList;
import com.obrinor.weconexbaselibrary.network.params.NameValuePair;
import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.BaseRequest;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastManager;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.ParamSigner;
import com.obrinor.weconexrequestsdk.util.DeviceInfoUtil;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class ApiTask<P, T> extends ApiRequest<ApiResponse<T>> {
    /**
     * One params object per task; createParams fills and returns this same instance on every call.
     */
    protected BaseRequest.RequestParams2 params = new BaseRequest.RequestParams2();
    protected List<MultipartRequestBody.FilePart> interceptors;
    protected P body;
    protected Callback2<T> callback;
    protected ApiTask self;
    /**
     * Set once in the constructor by calling the subclass's createResultType, which therefore runs
     * before subclass fields are initialized.
     */
    private final Type resultType;

    /**
     * 构造方法
     *
     * @param showLoading 网络请求时是否显示loading
     * @param activity    调用网络请求的Activity
     * @param body        请求的参数对象, 如CommonParams , OrderParams
     * @param callback    回调: 成功 失败
     */
    public ApiTask(boolean showLoading, ActivityDelegate activity, P body, Callback2<T> callback) {
        this(showLoading, activity, body, null, callback);
    }

    public ApiTask(boolean showLoading, ActivityDelegate activity, P body,
                   List<MultipartRequestBody.FilePart> interceptors,
                   Callback2<T> callback) {
        this.params.loadingView = activity;
        this.interceptors = interceptors;
        this.params.showLoading = showLoading;
        this.body = body;
        this.callback = callback;
        self = this;
        resultType = createResultType();
    }

    @Override
    public BaseRequest.RequestParams2 createParams() {
        // Needs a non-null loading view, since its context feeds both the signer and the version
        // header.
        Context context = params.loadingView.getContext();
        AppConfig config = getConfig();
        Map<String, String> map = buildHeaders(context, config);

        HttpRequestBody body = new FormRequestBody(map);
        // A non-empty file list switches to a multipart body carrying the same signed fields; a
        // null or empty list keeps the form body.
        if (interceptors != null && !interceptors.isEmpty()) {
            body = new MultipartRequestBody(map, interceptors);
        }
        NameValueList headers = new NameValueList();
        // Content-Type follows the chosen body, so form and multipart requests each send their own
        // media type.
        headers.add(new NameValuePair("Content-Type", body.getMediaTypeName()));
        headers.add(new NameValuePair("appVersion", DeviceInfoUtil.getVersionName(context)));
        params.headers = headers;
        params.body = body;
        params.url = config.getBaseUrl();
        return params;
    }

    public enum ResultKind {RESULT, RESULTLIST, NULL;}

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    protected abstract ResultKind getResultKind();

    protected abstract Type createResultType();

    protected AppConfig getConfig() {
        return AppConfig.INSTANCE;
    }

    @Override
    public final BaseRequest.ParsedCallback<ApiResponse<T>> createCallback() {
        return new BaseRequest.ParsedCallback<ApiResponse<T>>() {

            @Override
            public ApiResponse<T> parse(String s) {
                // Deserializes with the subclass's Type, so the JSON shape must match that type.
                return (ApiResponse) JsonUtils.fromJson(s, self.resultType);
            }

            @Override
            public void onSuccess(ApiResponse<T> o) {
                // A reply that parsed to null is reported as a failure with the fallback retry
                // message.
                if (o == null) {
                    onFailure("网络不给力，请重试", null);
                    return;
                }
                if (o.getCode() != 0) {
                    // code 6 is also forwarded to dispatcher 4097
                    if (o.getCode() == 6) {
                        BroadcastManager.getInstance().getDispatcher(4097).sendDefaultBroadcast(params.loadingView);
                    }
                    // For non-zero codes the callback gets onError with the code and the response
                    // token as text if it is an ErrorCallback, otherwise onServerError; onSuccess
                    // is not called.
                    if (callback != null) {
                        if (callback instanceof ErrorCallback) {
                            ((ErrorCallback) callback).onError(o.getCode(), o.getToken());
                        } else {
                            callback.onServerError(o.getToken());
                        }
                    }
                    return;
                }
                if (callback != null) {

                    // For code 0 the payload is picked by result kind: NULL reports null, RESULT
                    // the data field, RESULTLIST the extra field. For example, QueryListApi uses
                    // RESULTLIST, so its callback receives getExtra().
                    switch (self.getResultKind()) {
                        case NULL:
                            callback.onSuccess(null);
                            break;
                        case RESULT:
                            callback.onSuccess(o.getData());
                            break;
                        case RESULTLIST:
                            callback.onSuccess(o.getExtra());
                            break;
                        default:
                            callback.onSuccess(o.getData());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String error, Exception e) {
                if (callback != null) {
                    callback.onFailure(error, e);
                }
            }

        };
    }

    protected abstract String getApiCode();

    /**
     * Converts the body object to a map, then ParamSigner builds the signed field map from it, the
     * API code and the config's token; the result becomes the request body, not the HTTP headers.
     */
    protected Map<String, String> buildHeaders(Context context, AppConfig config) {
        ParamSigner signer = new ParamSigner(config);
        String userId = config.getToken();
        return signer.buildParamsWithMap(context, getApiCode(), JsonUtils.toMap(body), userId);
    }


}

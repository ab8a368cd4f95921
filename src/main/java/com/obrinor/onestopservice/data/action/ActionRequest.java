/*
 * Builds one signed JSON POST for a service endpoint and turns the reply into callback events. The
 * constructor fills a private envelope once with a timestamp, a nonce, a signature and the
 * business content. buildRequest serialises that envelope as the body, adds JSON headers and joins
 * the configured server URL with the subclass path. buildCallback returns a parser that reads the
 * reply with the subclass's result type and routes it to the ActionRequestCallback. Because the
 * envelope is filled only in the constructor, building the same instance again sends the same
 * timestamp, nonce and signature.
 */
package com.obrinor.onestopservice.data.action;

import com.obrinor.onestopservice.ObrinorOneStopInitializer;
import com.obrinor.onestopservice.entity.params.OneStopBaseParam;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;
import com.obrinor.onestopservice.entity.result.OneStopResult;
import com.obrinor.onestopservice.net.ApiClient;
import com.obrinor.onestopservice.net.HttpMethod;
import com.obrinor.onestopservice.net.RequestOptions;
import com.obrinor.onestopservice.a.collection.Header;
import com.obrinor.onestopservice.a.collection.NamedItemList;
import com.obrinor.onestopservice.util.BodySerializer;
import com.obrinor.onestopservice.util.JsonUtil;
import com.obrinor.onestopservice.util.SignHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;

public abstract class ActionRequest<P, R extends OneStopResult> extends BaseActionRequest<OneStopBaseResult<R>> {

    /**
     * May be null; each dispatch in the parsing callback checks it first, so a request can run
     * with no listener.
     */
    protected ActionRequestCallback<R> callback;
    /**
     * One config per request: buildRequest overwrites its options and url on every call and
     * returns this same object.
     */
    protected ApiClient.RequestConfig config = new ApiClient.RequestConfig();
    private OneStopBaseParam<P> baseParam = new OneStopBaseParam<>();

    public ActionRequest(P bizContent, ActionRequestCallback<R> callback) {
        baseParam.setTimestamp(currentTimestamp());
        baseParam.setNonceStr(BodySerializer.nonce());
        // The signature covers bizContent alone, not the timestamp or nonce set just above.
        baseParam.setSign(sign(bizContent));
        baseParam.setBizContent(bizContent);
        this.callback = callback;
    }

    /**
     * 签名
     */
    private String sign(P bizContent) {
        return SignHelper.sign(bizContent);
    }

    /**
     * 获取时间戳
     */
    private String currentTimestamp() {
        // Gives fourteen digits, year through second on a 24-hour clock, in the default time zone.
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    @Override
    public ApiClient.RequestConfig buildRequest() {
        NamedItemList headers = new NamedItemList();
        headers.add(new Header("Content-type", "application/json"));
        headers.add(new Header("Accept", "application/json"));
        RequestOptions options = new RequestOptions();
        options.setHeaders(headers);
        options.setFormMediaType(MediaType.parse("application/json;charset=utf-8"));
        options.setType(2);
        options.setBody(JsonUtil.toJson2(baseParam));
        config.options = options;
        // This is plain concatenation, and every shown path starts with a slash, so a server URL
        // that ends in one gives a double slash.
        config.url = ObrinorOneStopInitializer.DEFAULT.getServerUrl() + getPath();
        return config;
    }

    @Override
    public ApiClient.ParsingCallback<OneStopBaseResult<R>> buildCallback() {
        return new ApiClient.ParsingCallback() {

            @Override
            protected Object parse(String responseText) {
                return parseResponse(responseText);
            }

            @Override
            public void onSuccess(Object data) {
                handleResult((OneStopBaseResult<R>) data);
            }

            @Override
            public void onFailure(String code, Exception e) {
                if (callback != null) {
                    callback.onFailure(code, e);
                }
            }

            protected OneStopBaseResult<R> parseResponse(String responseText) {
                // ActionRequest.this is needed because a plain this here is the anonymous
                // callback; the subclass's Type keeps R's generic type for deserialisation.
                return (OneStopBaseResult<R>) JsonUtil.fromJson2(responseText, ActionRequest.this.getResultType());
            }

            public void handleResult(OneStopBaseResult<R> data) {
                // Null when the response body parsed to nothing, or no response data when the body
                // carries none. It is reported as a server error with an empty code.
                if (data == null || data.getResponseData() == null) {
                    if (callback != null) {
                        callback.onServerReturnError("", "没有获取到数据");
                    }
                    return;
                }
                // Only the exact string "0" is success; a code such as "00", or a null code, goes
                // to onServerReturnError.
                if ("0".equals(data.getResponseData().getCode())) {
                    if (callback != null) {
                        callback.onSuccess(data.getResponseData());
                    }
                } else {
                    if (callback != null) {
                        callback.onServerReturnError(data.getResponseData().getCode(), data.getResponseData().getMsg());
                    }
                }
            }
        };
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    protected abstract String getPath();

    protected abstract Type getResultType();
}

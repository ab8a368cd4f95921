/*
 * Shared base for the app's JSON API calls: a subclass supplies only the path, the HTTP method and
 * the response type, and this class does the rest. createParams builds the headers, the body and
 * the URL on the shared request object. createCallback turns the server's BaseResult into calls on
 * the caller's callback. A request carries either a business object P, sent as JSON, or form
 * fields plus file parts, sent as a multipart body that also holds that JSON text part. Several
 * headers and the failure text read the loading view's context, so loadingView must be non-null
 * before either method runs.
 */
package com.obrinor.justgo.lib.api.request;

import android.os.Bundle;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.entity.DeviceInfo;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.onestopservice.util.SignHelper;
import com.obrinor.weconexbaselibrary.http.HttpRequestBody;
import com.obrinor.weconexbaselibrary.input.NetworkUtils;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody.FilePart;
import com.obrinor.weconexbaselibrary.network.body.TextRequestBody;
import com.obrinor.weconexbaselibrary.network.params.NameValueList;
import com.obrinor.weconexbaselibrary.network.params.NameValuePair;
import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.BaseRequest;
import com.obrinor.weconexrequestsdk.BaseRequest.ParsedCallback;
import com.obrinor.weconexrequestsdk.callback.ApiRequest;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastDispatcher;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastManager;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * P is the business object that is serialised into the body and signed into the signMsg header; T
 * is the type of the data field that is passed to the callback on success.
 */
public abstract class BaseApiRequest<P, T> extends ApiRequest<BaseResult<T>>
{
    /**
     * 请求参数
     */
    protected BaseRequest.RequestParams2 request = new BaseRequest.RequestParams2();
    /**
     * 当前输入业务参数
     */
    protected P                          param;
    /**
     * 用于网络回调
     */
    protected Callback2<T>               callback;
    /**
     * 表单参数
     */
    protected Map<String, String>        formParams;
    /**
     * 文件部分
     */
    protected List<FilePart>             fileParts;

    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public BaseApiRequest(boolean showLoading, ActivityDelegate loadingView, P param, Callback2<T> callback)
    {
        // 初始化基本参数
        this.request.loadingView = loadingView;
        // Both constructors put the loading view on the shared request object, because
        // createParams and the failure handler later read its context from there.
        this.request.showLoading = showLoading;
        // 业务参数单独赋值
        this.param = param;
        // 初始化回调
        this.callback = callback;
    }

    /**
     * 初始化文件上传请求参数
     *
     * @param showLoading 是否需要显示加载框
     * @param loadingView 加载视图
     * @param formParams  表单参数
     * @param fileParts   图片部分
     */
    public BaseApiRequest(boolean showLoading, ActivityDelegate loadingView, Map<String, String> formParams,
                          List<FilePart> fileParts, ErrorCallback<T> callback)
    {
        // 初始化基本参数
        this.request.loadingView = loadingView;
        this.request.showLoading = showLoading;
        // 文件上传参数单独赋值
        this.formParams = formParams;
        // A non-empty fileParts list is what makes createParams build a multipart body; on this
        // path param stays null.
        this.fileParts = fileParts;
        // 初始化回调
        this.callback = callback;
    }

    /**
     * Each call returns a new anonymous callback that reads the outer callback and request fields
     * at the moment a response arrives.
     */
    @Override
    public ParsedCallback<BaseResult<T>> createCallback()
    {
        return new ParsedCallback<BaseResult<T>>()
        {
            @Override
            public void onFailure(String message, Exception error)
            {
                // With a null callback, failures are dropped and nothing else happens.
                if (callback != null)
                {
                    // Only this one generic network message is replaced: a live connection gives
                    // the server-unavailable text and no connection gives the offline text.
                    if ("网络不给力，请重试".equals(message))
                    {
                        // Checks connectivity through the loading view's context, so a null
                        // loadingView cannot reach this branch safely.
                        if (NetworkUtils.isNetworkAvailable(request.loadingView.getContext()))
                        {
                            callback.onFailure("服务器失踪啦，小主稍后再来~", error);
                        } else
                        {
                            callback.onFailure("网络逃跑啦，快去把它追回来~", error);
                        }
                    } else
                    {
                        // Any other message is passed on unchanged, including the null message
                        // from the empty-result path in onSuccess.
                        callback.onFailure(message, error);
                    }
                }
            }

            @Override
            protected BaseResult<T> parse(String response)
            {
                // Parses with the type from getResponseType(), which is why each subclass builds a
                // TypeToken of BaseResult for its own T.
                return JsonUtils.fromJson(response, getResponseType());
            }

            @Override
            public void onSuccess(BaseResult<T> data)
            {
                // 如果回调数据为空
                if (data == null)
                {
                    // An empty parse result is treated as a failure with both arguments null, so
                    // the caller's onFailure receives two nulls.
                    onFailure(null, null);
                    return;
                }
                // 响应码为"0000"、"0032"或"0036"时回调成功
                if (data.getResponseCode().matches("0000|0032|0036"))
                {
                    // 回调数据
                    if (callback != null)
                    {
                        // Only the data field is passed on; for success codes the response code
                        // and description are dropped.
                        callback.onSuccess(data.getData());
                    }
                } else
                {
                    // matches needs the whole code to fit the pattern, so "0001" and "0004" send
                    // the default 4097 broadcast and then still fall through to the error
                    // callbacks below.
                    if (data.getResponseCode().matches("0004|0001"))
                    {
                        BroadcastDispatcher broadcast = BroadcastManager.getInstance().getDispatcher(4097);
                        broadcast.sendDefaultBroadcast(request.loadingView);
                    } else if (data.getResponseCode().matches("1111"))
                    {
                        // For code "1111", broadcast 4098 is sent with the response description
                        // under the key "url", and the method returns, so the callback gets no
                        // call at all.
                        BroadcastDispatcher broadcast = BroadcastManager.getInstance().getDispatcher(4098);
                        Bundle args = new Bundle();
                        args.putString("url", data.getResponseDesc());
                        broadcast.sendBroadcast(request.loadingView, args);
                        return;
                    }
                    // 如果不为空
                    if (callback != null)
                    {
                        // 表示错误请求，回调错误码
                        if (callback instanceof ErrorCallback)
                        {
                            // 回调错误
                            ((ErrorCallback) callback).onError(Integer.parseInt(data.getResponseCode()),
                                    data.getResponseDesc());
                        }
                        // 带数据错误回调，回调错误码后包含数据
                        else if (callback instanceof DataCallback)
                        {
                            // 数据错误
                            ((DataCallback) callback).onError(Integer.parseInt(data.getResponseCode()),
                                    data.getResponseDesc(), data.getData());
                        }
                        // 服务器错误
                        else
                        {
                            // A plain Callback2 sees only the description. ErrorCallback and
                            // DataCallback get the code parsed as a decimal int, so "0004" arrives
                            // as 4.
                            callback.onServerError(data.getResponseDesc());
                        }
                    }
                }
            }
        };
    }

    /**
     * 重写父类创建参数方法
     *
     * @return 请求参数
     */
    @Override
    public BaseRequest.RequestParams2 createParams()
    {
        // 初始化头部参数
        NameValueList headers = new NameValueList();
        // Every request sends this same header set. Several headers read the loading view's
        // context.
        headers.add(new NameValuePair("Accept", "application/json"));
        headers.add(new NameValuePair("deviceInfo", JsonUtils.toJson(new DeviceInfo()
                .getDeviceInfo(request.loadingView.getContext()))));
        // The token and the base URL both come from getSession(), so overriding it changes both
        // together.
        headers.add(new NameValuePair("token", getSession().getToken()));
        headers.add(new NameValuePair("appID", ShareConfig.getInstance().getAppName()));
        // The signature is computed from the same param object that is serialised into the text
        // body below.
        headers.add(new NameValuePair("signMsg", SignHelper.sign(param)));
        // The value is the fully qualified class name of the loading view's context.
        headers.add(new NameValuePair("requestFrom", request.loadingView.getContext().getClass().getName()));
        headers.add(new NameValuePair("cityId", CityConfig.getSelectedCityCode(request.loadingView.getContext())));
        headers.add(new NameValuePair("cplc", DevicePref.getInstance(request.loadingView.getContext()).getCplc()));

        // 初始化请求体
        HttpRequestBody body;
        // 首先创建普通文本请求体
        TextRequestBody textPart = new TextRequestBody("application/json;charset=utf-8", JsonUtils.toJson(param));
        // 判断是否存在图片部分
        if (fileParts != null && !fileParts.isEmpty())
        {
            // 存在图片部分，初始化多段请求体
            body = new MultipartRequestBody(formParams, textPart, fileParts);
        } else
        {
            // 不存在图片部分，使用普通文本请求体
            body = textPart;
        }

        // createParams writes onto the one request field and returns it, so each call replaces the
        // headers, body and URL on the same instance.
        request.headers = headers;
        request.body = body;
        // The path is appended to the base URL with no separator added, which is why every
        // subclass path begins with "/".
        request.url = getSession().getBaseUrl() + getPath2();

        // 返回创建结果
        return request;
    }

    /**
     * @return 响应数据类型
     */
    protected abstract Type getResponseType();

    /**
     * @return 获得请求路径
     */
    protected abstract String getPath2();

    /**
     * Overridable hook returning the app-wide AppConfig singleton, which supplies the token and
     * the base URL.
     */
    protected AppConfig getSession()
    {
        return AppConfig.INSTANCE;
    }

}

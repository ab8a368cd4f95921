/*
 * Posts a SmartBusPushParam as JSON to /travelData/smartPushInfo through the shared flow of
 * BaseApiRequest, reporting the outcome to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SmartBusPushParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * T is Object and the response type is the raw BaseResult, so the data field has no concrete type
 * and success hands the callback whatever the parser produced for it.
 */
public class SmartBusPushRequest extends BaseApiRequest<SmartBusPushParam, Object>
{

    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public SmartBusPushRequest(boolean showLoading, ActivityDelegate loadingView, SmartBusPushParam param, ErrorCallback<Object> callback)
    {
        // Uses the JSON-body constructor, so the SmartBusPushParam is both the body and the input
        // to the signature.
        super(showLoading, loadingView, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        return new TypeToken<BaseResult>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/travelData/smartPushInfo";
    }
}

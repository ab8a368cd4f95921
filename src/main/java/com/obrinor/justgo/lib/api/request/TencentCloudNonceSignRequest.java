/*
 * Posts the given object as JSON to a realname path and parses the reply's data as WbCloundSign,
 * which is handed to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * Only the path and the response type differ from the other JSON-body requests; headers, signing
 * and result dispatch come from BaseApiRequest.
 */
public class TencentCloudNonceSignRequest extends BaseApiRequest<Object, WbCloundSign>
{

    /**
     * 初始化身份验证请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public TencentCloudNonceSignRequest(boolean showLoading, ActivityDelegate loadingView, Object param,
                                        ErrorCallback<WbCloundSign> callback)
    {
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
        // The TypeToken keeps WbCloundSign as the data type, so the base parser builds that class.
        return new TypeToken<BaseResult<WbCloundSign>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/realname/tencentCloudNonceSign";
    }

}

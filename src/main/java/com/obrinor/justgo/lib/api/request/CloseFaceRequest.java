/*
 * Sends the request that switches off face-scan riding. A CloseFaceParam is posted as JSON to
 * /faceswiping/close, and the CloseFaceResult from the reply goes to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.CloseFaceParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CloseFaceResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * <p>
 * 描述：<br/>
 * 刷脸乘车关闭请求<br/>
 * 功能：<br/>
 * 1.发送刷脸乘车关闭的请求<br/>
 *
 */

public class CloseFaceRequest extends BaseApiRequest<CloseFaceParam, CloseFaceResult>
{

    /**
     * 初始化刷脸乘车关闭请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public CloseFaceRequest(boolean showLoading, ActivityDelegate loadingView, CloseFaceParam param,
                            ErrorCallback<CloseFaceResult> callback)
    {
        // Nothing is added to the base setup; the loading view, headers and error mapping all come
        // from BaseApiRequest.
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
        // The TypeToken keeps CloseFaceResult as the data type, so the base parser builds that
        // class instead of leaving data untyped.
        return new TypeToken<BaseResult<CloseFaceResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/faceswiping/close";
    }
}

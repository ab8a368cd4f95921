/*
 * Works out the payment method with the server by posting a PayStyleParam as JSON to /pay/payWay;
 * the PayStyleResult from the reply is given to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.PayStyleParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * 描述：<br/>
 * 支付方式选择请求<br/>
 * 功能：<br/>
 * 1.和后台交互,确定支付方式<br/>
 *
 */

public class PayStyleRequest
        extends BaseApiRequest<PayStyleParam, PayStyleResult>
{
    /**
     * 初始化获取支付方式请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public PayStyleRequest(boolean showLoading, ActivityDelegate loadingView, PayStyleParam param,
                           ErrorCallback<PayStyleResult> callback)
    {
        // Nothing beyond the base setup is needed, since headers, signing and result handling live
        // in BaseApiRequest.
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
        // The TypeToken keeps PayStyleResult as the data type, so the base parser builds that
        // class.
        return new TypeToken<BaseResult<PayStyleResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/pay/payWay";
    }
}

/*
 * Submits a new payment password by posting a ResetPayPwParam as JSON to /member/initPayPWD; T is
 * Object, so the caller mainly learns success or the error code.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.ResetPayPwParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * <p>
 * 描述：<br/>
 * 重置支付密码接口<br/>
 * 功能：<br/>
 * 1.重置支付密码提交<br/>
 *
 */

public class InitPayPasswordRequest
        extends BaseApiRequest<ResetPayPwParam, Object>
{
    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public InitPayPasswordRequest(boolean showLoading, ActivityDelegate loadingView, ResetPayPwParam param,
                                  ErrorCallback<Object> callback)
    {
        // The ErrorCallback receives failing codes through onError with the code as an int and the
        // response description.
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
        // The raw BaseResult type carries no type argument, so no concrete class is given for the
        // data field that reaches onSuccess.
        return new TypeToken<BaseResult>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/member/initPayPWD";
    }
}

/*
 * Posts a MessageParam as JSON to /message/checkCodeAndAuth and hands the CaptchaResult from the
 * reply's data field to an ErrorCallback; headers, signing and response-code handling come from
 * BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.MessageParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * 描述：<br/>
 * 验证消息接口<br/>
 * 功能：<br/>
 * 1.和后台交互,确认验证码是否正确<br/>
 *
 */
public class CheckCodeAuthRequest extends BaseApiRequest<MessageParam, CaptchaResult>
{
    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public CheckCodeAuthRequest(boolean showLoading, ActivityDelegate loadingView, MessageParam param,
                                ErrorCallback<CaptchaResult> errorCallback)
    {
        // Uses the JSON-body constructor, so createParams sends the param as a plain text body.
        super(showLoading, loadingView, param, errorCallback);
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        // The anonymous TypeToken subclass keeps the generic argument at run time, so the base
        // parser can fill the data field as a CaptchaResult.
        return new TypeToken<BaseResult<CaptchaResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/message/checkCodeAndAuth";
    }
}

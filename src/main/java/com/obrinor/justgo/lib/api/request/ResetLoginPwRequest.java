/*
 * Posts a ResetLoginPwParam to /member/resetPWD and describes the reply as a raw BaseResult with
 * no named payload class. The constructor hands the session flag, delegate, parameter and callback
 * directly to BaseApiRequest, and the three overrides supply the method, reply type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.ResetLoginPwParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 重置登录密码接口请求
 *
 */
public class ResetLoginPwRequest extends BaseApiRequest<ResetLoginPwParam, Object> {

    public ResetLoginPwRequest(boolean needSession, ActivityDelegate activityDelegate, ResetLoginPwParam param,
                               ErrorCallback<Object> callback) {
        super(needSession, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // There is no type argument, so only the BaseResult wrapper is described.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/resetPWD";
    }

}

/*
 * Posts a MemberParam to /member/register and reads the reply as a raw BaseResult, so no payload
 * class is named. The constructor forwards its session flag, delegate, parameter and callback to
 * BaseApiRequest unchanged.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.MemberParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 注册接口请求
 *
 */
public class RegisterMemberRequest extends BaseApiRequest<MemberParam, Object> {
    public RegisterMemberRequest(boolean needSession, ActivityDelegate activityDelegate, MemberParam param,
                                 ErrorCallback<Object> callback) {
        super(needSession, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // With a raw BaseResult, the data part, if any, gets no declared class and is left to
        // Gson's default handling.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/register";
    }
}

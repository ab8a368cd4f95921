/*
 * Logs a member in (登录) by POSTing a MemberParam to "/member/login" through BaseApiRequest. The
 * reply is declared as BaseResult<MemberResult> and delivered through an ErrorCallback;
 * SmsLoginRequest uses the same parameter and result types.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.MemberParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: LoginRequest</p>
 * <p>Description: 登录</p>
 */

public class LoginRequest extends BaseApiRequest<MemberParam, MemberResult> {

    /**
     * The arguments pass to BaseApiRequest as given, and this class keeps no state.
     */
    public LoginRequest(boolean needToken, ActivityDelegate delegate, MemberParam param, ErrorCallback<MemberResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Keeps the MemberResult type argument of BaseResult at run time.
        return new TypeToken<BaseResult<MemberResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/login";
    }
}

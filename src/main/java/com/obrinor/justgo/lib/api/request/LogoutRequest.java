/*
 * Logs out (退出登录) by POSTing to "/member/logout". Both the parameter and the result are typed
 * Object, so any body object may be passed and no typed payload is declared for the reply.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: LogoutRequest</p>
 * <p>Description: 退出登录</p>
 */

public class LogoutRequest extends BaseApiRequest<Object, Object> {

    public LogoutRequest(boolean needToken, ActivityDelegate delegate, Object param, ErrorCallback<Object> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Uses the raw BaseResult type, so no type argument is given for its data.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/logout";
    }
}

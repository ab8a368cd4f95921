/*
 * POSTs a parameter object of any type to /member/setMemberInfo and parses the reply as
 * BaseResult<Object>, so callers get no typed data back.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 修改用户信息: the untyped param is posted as it is.
 */
public class RawObjectRequest extends BaseApiRequest<Object, Object> {

    public RawObjectRequest(boolean needToken, ActivityDelegate delegate, Object param, ErrorCallback<Object> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the full
        // BaseResult<Object> type reaches the parser.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/setMemberInfo";
    }
}

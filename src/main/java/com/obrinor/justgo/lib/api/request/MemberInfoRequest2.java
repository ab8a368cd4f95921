/*
 * Fetches the customer's basic information from the store member endpoint by POST, returning a
 * MemberInfoResult inside BaseResult to an ErrorCallback. The parameter is an untyped Object
 * forwarded unchanged.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 说    明：获取用户的基础信息<br>
 */
public class MemberInfoRequest2 extends BaseApiRequest<Object, MemberInfoResult> {

    public MemberInfoRequest2(boolean isShowDialog,
                             ActivityDelegate depends,
                             Object aParam,
                             ErrorCallback<MemberInfoResult> resultCallback) {
        super(isShowDialog, depends, aParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps MemberInfoResult as the type argument of
        // BaseResult at runtime.
        return new TypeToken<BaseResult<MemberInfoResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/kstore/member/queryCustomerInfo";
    }
}

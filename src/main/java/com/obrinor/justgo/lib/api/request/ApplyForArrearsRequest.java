/*
 * Builds a POST to /jgTrafficCard/jgApplyForArrears that accepts any object as its parameter and
 * hands the session flag, delegate, parameter and callback unchanged to BaseApiRequest. The reply
 * is described to Gson as a BaseResult carrying a PayBusCodeOrderResult, the same type the
 * callback is declared for.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.PayBusCodeOrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 申请欠款接口请求
 *
 */
public class ApplyForArrearsRequest extends BaseApiRequest<Object, PayBusCodeOrderResult> {

    public ApplyForArrearsRequest(boolean needSession, ActivityDelegate activityDelegate, Object param,
                                      Callback2<PayBusCodeOrderResult> callback) {
        super(needSession, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // An anonymous subclass is used so that the full generic type
        // BaseResult<PayBusCodeOrderResult> survives erasure.
        return new TypeToken<BaseResult<PayBusCodeOrderResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/jgTrafficCard/jgApplyForArrears";
    }

}

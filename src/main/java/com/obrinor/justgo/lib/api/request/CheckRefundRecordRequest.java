/*
 * Builds the POST request to "/exchangeToCoupons/checkRefundRecord". QueryRefundParams and an
 * ErrorCallback for TsmRefundRecordResult are passed to BaseApiRequest, which gets the method, the
 * response type and the path from the overrides below.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryRefundParams;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmRefundRecordResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: CheckRefundRecordRequest</p>
 */
public class CheckRefundRecordRequest extends BaseApiRequest<QueryRefundParams, TsmRefundRecordResult> {

    /**
     * needToken, delegate, params and callback go to BaseApiRequest unchanged, and this class
     * stores nothing itself.
     */
    public CheckRefundRecordRequest(boolean needToken, ActivityDelegate delegate, QueryRefundParams params, ErrorCallback<TsmRefundRecordResult> callback) {
        super(needToken, delegate, params, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Captures BaseResult<TsmRefundRecordResult> together with its type argument, so the data
        // part of the reply keeps the refund record type.
        return new TypeToken<BaseResult<TsmRefundRecordResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/exchangeToCoupons/checkRefundRecord";
    }
}

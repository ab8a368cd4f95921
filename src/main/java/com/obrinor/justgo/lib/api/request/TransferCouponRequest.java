/*
 * Transfers a coupon (转移卡券) by POSTing a TransferCouponParam to "/kstore/coupon/transferCoupon".
 * No typed payload is declared for the reply, so the ErrorCallback and the BaseResult both use
 * Object.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.TransferCouponParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: TransferCouponRequest</p>
 * <p>Description: 转移卡券</p>
 */
public class TransferCouponRequest extends BaseApiRequest<TransferCouponParam, Object> {

    /**
     * The arguments go straight to BaseApiRequest, and this class keeps no state.
     */
    public TransferCouponRequest(boolean needToken, ActivityDelegate delegate, TransferCouponParam param, ErrorCallback<Object> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // BaseResult<Object> gives the data part of the reply no specific type.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/kstore/coupon/transferCoupon";
    }
}

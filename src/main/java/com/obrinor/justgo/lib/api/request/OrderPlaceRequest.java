/*
 * Creates an order (创建订单) by POSTing a TsmCreateOrderParam to "/order/orderPlace" through
 * BaseApiRequest. Its reply type BaseResult<TsmOrderResult> and its DataCallback match
 * OrderPayRequest, so a placed order and a paid order come back as one result type.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.DataCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: OrderPlaceRequest.java</p>
 * <p>Description: 创建订单</p>
 */
public class OrderPlaceRequest extends BaseApiRequest<TsmCreateOrderParam, TsmOrderResult> {

    /**
     * Keeps no state of its own, and the arguments go straight to BaseApiRequest.
     */
    public OrderPlaceRequest(boolean needToken, ActivityDelegate delegate, TsmCreateOrderParam param, DataCallback<TsmOrderResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Keeps the TsmOrderResult type argument of BaseResult available at run time.
        return new TypeToken<BaseResult<TsmOrderResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/order/orderPlace";
    }
}

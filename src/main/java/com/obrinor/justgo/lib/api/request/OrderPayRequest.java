/*
 * Pays an order (订单支付) by POSTing a TsmPayOrderParam to "/order/orderPay". It shares the
 * TsmOrderResult reply type with OrderPlaceRequest and reports through a DataCallback;
 * SmsLoginRequest shows that a DataCallback's onError also takes the reply data.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.DataCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: OrderPayRequest</p>
 * <p>Description: 订单支付</p>
 */
public class OrderPayRequest extends BaseApiRequest<TsmPayOrderParam, TsmOrderResult> {

    /**
     * The arguments are forwarded to BaseApiRequest unchanged.
     */
    public OrderPayRequest(boolean needToken, ActivityDelegate delegate, TsmPayOrderParam param, DataCallback<TsmOrderResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Type token for BaseResult<TsmOrderResult>, the same reply shape as order placement.
        return new TypeToken<BaseResult<TsmOrderResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/order/orderPay";
    }
}

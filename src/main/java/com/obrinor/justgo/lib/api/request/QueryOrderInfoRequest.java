/*
 * Queries order information (查询订单信息) by POSTing a QueryOrderInfoParam to
 * "/v1/order/queryOrderInfo", a path that carries a "/v1" prefix unlike the others here. The reply
 * BaseResult<OrderInfoResult> goes to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Description: 查询订单信息</p>
 */

public class QueryOrderInfoRequest extends BaseApiRequest<QueryOrderInfoParam, OrderInfoResult> {

    /**
     * The arguments are passed to BaseApiRequest as given.
     */
    public QueryOrderInfoRequest(boolean needToken, ActivityDelegate delegate, QueryOrderInfoParam param, ErrorCallback<OrderInfoResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Keeps OrderInfoResult as the data type of the reply past erasure.
        return new TypeToken<BaseResult<OrderInfoResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/v1/order/queryOrderInfo";
    }

}

/*
 * Holds the shared parts of an order query (查询订单): a POST, a QueryOrderParam body, a
 * BaseResult<OrderResult> reply and an ErrorCallback. The class is abstract and does not override
 * getPath2, so the endpoint path is not set here.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryOrderParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.OrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: QueryOrderRequest</p>
 * <p>Description: 查询订单</p>
 */
public abstract class QueryOrderRequest extends BaseApiRequest<QueryOrderParam, OrderResult> {

    /**
     * Subclasses pass their arguments through this constructor to BaseApiRequest.
     */
    public QueryOrderRequest(boolean needToken, ActivityDelegate delegate, QueryOrderParam param, ErrorCallback<OrderResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Subclasses inherit this type token for BaseResult<OrderResult> unless they override it.
        return new TypeToken<BaseResult<OrderResult>>() {
        }.getType();
    }

}

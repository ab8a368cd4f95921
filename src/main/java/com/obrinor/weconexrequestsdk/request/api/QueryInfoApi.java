/*
 * Posts an InfoParams body under API code 10647. The type token names OrderInfo for the data
 * field, and the RESULT kind passes that OrderInfo to the callback when the code is 0.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.InfoParams;
import com.obrinor.weconexrequestsdk.protocol.result.OrderInfo;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryInfoApi extends ApiTask<InfoParams, OrderInfo> {
    /**
     * Uses the four-argument ApiTask constructor, so the request body is a form, not multipart.
     */
    public QueryInfoApi(boolean v, ActivityDelegate activity, InfoParams params, Callback2<OrderInfo> callback) {
        super(v, activity, params, callback);
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<OrderInfo>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "10647";
    }
}

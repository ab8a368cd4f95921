/*
 * Posts a DetailParams body under API code 10615. The type token names OrderDetail, so Gson fills
 * the response's data field with that class. The RESULT kind then hands that OrderDetail to the
 * callback on code 0.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.DetailParams;
import com.obrinor.weconexrequestsdk.protocol.result.OrderDetail;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryDetailApi extends ApiTask<DetailParams, OrderDetail> {
    /**
     * No file parts are passed, so the signed fields travel as a form body.
     */
    public QueryDetailApi(boolean v, ActivityDelegate activity, DetailParams params, Callback2<OrderDetail> callback) {
        super(v, activity, params, callback);
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<OrderDetail>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "10615";
    }
}

/*
 * Posts an InfoParams body under API code 10648. The reply is parsed with the type token from
 * createResultType. Because the kind is RESULTLIST, on code 0 the PageResult callback receives the
 * response's extra field, not its data field.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.http.PageResult;
import com.obrinor.weconexrequestsdk.protocol.params.InfoParams;
import com.obrinor.weconexrequestsdk.protocol.result.OrderInfo;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryPageApi extends ApiTask<InfoParams, PageResult<OrderInfo>> {
    /**
     * The flag chooses whether loading is shown; without file parts the request body is
     * form-encoded.
     */
    public QueryPageApi(boolean v, ActivityDelegate activity, InfoParams params, Callback2<PageResult<OrderInfo>> callback) {
        super(v, activity, params, callback);
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULTLIST;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<OrderInfo>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "10648";
    }
}

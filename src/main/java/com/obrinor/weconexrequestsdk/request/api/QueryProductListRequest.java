/*
 * Defines the request for service code 10646. It pairs QueryProductListParams with a
 * PagedDeviceList result and marks the call as ResultKind.RESULTLIST. The paging lives inside
 * PagedDeviceList rather than a PageResult wrapper.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.protocol.ServiceCodes;
import com.obrinor.weconexrequestsdk.model.data.PagedDeviceList;
import com.obrinor.weconexrequestsdk.protocol.param.QueryProductListParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.http.ApiResponse;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryProductListRequest extends ApiTask<QueryProductListParams, PagedDeviceList> {

    public QueryProductListRequest(boolean showProgress, ActivityDelegate context, QueryProductListParams params,
            Callback2<PagedDeviceList> callback) {

        // All four arguments go unchanged to ApiTask.
        super(showProgress, context, params, callback);
    }

    @Override
    public ResultKind getResultKind() {

        return ResultKind.RESULTLIST;
    }

    @Override
    protected Type createResultType() {

        // The reply type wraps PagedDeviceList in ApiResponse, and the anonymous subclass keeps
        // that generic type at runtime.
        Type type = new TypeToken<ApiResponse<PagedDeviceList>>() {}
        .getType();
        return type;
    }

    @Override
    public String getApiCode() {

        return ServiceCodes.CODE_10646;
    }
}

/*
 * Defines the request for service code 10636. It pairs QueryCardListParams with a
 * PageResult<ItemInfo> callback and marks the call as ResultKind.RESULTLIST. It supplies
 * ApiResponse<ItemInfo> as the Gson reply type.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.protocol.ServiceCodes;
import com.obrinor.weconexrequestsdk.protocol.model.ItemInfo;
import com.obrinor.weconexrequestsdk.protocol.param.QueryCardListParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.http.PageResult;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryCardListRequest extends ApiTask<QueryCardListParams, PageResult<ItemInfo>> {

    public QueryCardListRequest(boolean showProgress, ActivityDelegate context, QueryCardListParams params,
            Callback2<PageResult<ItemInfo>> callback) {

        // All four arguments go unchanged to ApiTask.
        super(showProgress, context, params, callback);
    }

    @Override
    public ResultKind getResultKind() {

        return ResultKind.RESULTLIST;
    }

    @Override
    protected Type createResultType() {

        // The anonymous TypeToken subclass keeps the generic argument at runtime, which erasure
        // would otherwise lose.
        Type type = new TypeToken<ApiResponse<ItemInfo>>() {}
        .getType();
        return type;
    }

    @Override
    public String getApiCode() {

        return ServiceCodes.CODE_10636;
    }
}

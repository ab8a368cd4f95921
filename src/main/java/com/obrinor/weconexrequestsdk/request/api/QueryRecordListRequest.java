/*
 * Defines the request for service code 10612. It pairs QueryRecordListParams with a paged
 * RecordItem result and marks the call as ResultKind.RESULTLIST. The Gson reply type nests the
 * same PageResult<RecordItem> inside ApiResponse.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.protocol.ServiceCodes;
import com.obrinor.weconexrequestsdk.model.data.RecordItem;
import com.obrinor.weconexrequestsdk.protocol.param.QueryRecordListParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.http.PageResult;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryRecordListRequest extends ApiTask<QueryRecordListParams, PageResult<RecordItem>> {

    public QueryRecordListRequest(boolean showProgress, ActivityDelegate context, QueryRecordListParams params,
            Callback2<PageResult<RecordItem>> callback) {

        // All four arguments go unchanged to ApiTask.
        super(showProgress, context, params, callback);
    }

    @Override
    public ResultKind getResultKind() {

        return ResultKind.RESULTLIST;
    }

    @Override
    protected Type createResultType() {

        // Both generic levels, ApiResponse and PageResult<RecordItem>, are kept at runtime by the
        // anonymous TypeToken subclass.
        Type type = new TypeToken<ApiResponse<PageResult<RecordItem>>>() {}
        .getType();
        return type;
    }

    @Override
    public String getApiCode() {

        return ServiceCodes.CODE_10612;
    }
}

/*
 * Posts a HistoryParams body under API code 10645. The reply is parsed with the ApiResponse of
 * PagedRecordList token. Because the kind is RESULTLIST, on code 0 the callback receives the
 * response's extra field rather than its data field.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.HistoryParams;
import com.obrinor.weconexrequestsdk.model.data.PagedRecordList;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryHistoryApi extends ApiTask<HistoryParams, PagedRecordList> {

    /**
     * The loading flag and delegate go straight to ApiTask; no file parts are passed, so the body
     * is form-encoded.
     */
    public QueryHistoryApi(boolean loading, ActivityDelegate delegate, HistoryParams o, Callback2<PagedRecordList> callback) {
        super(loading, delegate, o, callback);
    }


    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULTLIST;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<PagedRecordList>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "10645";
    }


}

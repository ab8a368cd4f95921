/*
 * Posts a CardListParams body under API code 10652. The reply is parsed with the ApiResponse of
 * PagedOrderList token. With the RESULTLIST kind, a code-0 reply gives the callback the response's
 * extra field rather than the data field.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.CardListParams;
import com.obrinor.weconexrequestsdk.model.data.PagedOrderList;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryListApi extends ApiTask<CardListParams, PagedOrderList> {
    /**
     * No file parts are supplied, so createParams keeps the form body.
     */
    public QueryListApi(boolean v, ActivityDelegate activity, CardListParams params, Callback2<PagedOrderList> callback) {
        super(v, activity, params, callback);
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULTLIST;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<PagedOrderList>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "10652";
    }
}

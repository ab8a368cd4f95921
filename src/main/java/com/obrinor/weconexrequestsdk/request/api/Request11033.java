/*
 * Binds API code 11033 to an ApiTask that sends a Params11033 body and delivers a ListResult, the
 * same model used by Request10644.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params11033;
import com.obrinor.weconexrequestsdk.model.result.ListResult;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request11033 extends ApiTask<Params11033, ListResult> {

    public Request11033(boolean showDialog, ActivityDelegate activityDelegate, Params11033 model, Callback2<ListResult> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "11033";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // The captured ApiResponse<ListResult> type lets Gson build the ListResult payload that
        // the callback receives.
        return new TypeToken<ApiResponse<ListResult>>() {
        }.getType();
    }
}

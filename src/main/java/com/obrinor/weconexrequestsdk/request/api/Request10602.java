/*
 * Binds API code 10602 to an ApiTask that sends a Params10602 body and delivers a QueryResult to
 * its callback. Apart from the code and parameter class, it matches Request10601.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10602;
import com.obrinor.weconexrequestsdk.model.result.QueryResult;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10602
        extends ApiTask<Params10602, QueryResult> {

    public Request10602(boolean showDialog, ActivityDelegate activityDelegate, Params10602 model, Callback2<QueryResult> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10602";
    }

    @Override
    public ApiTask.ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // TypeToken captures ApiResponse<QueryResult> with its type argument intact, so Gson can
        // build the nested QueryResult instead of a generic map.
        return new TypeToken<ApiResponse<QueryResult>>() {
        }.getType();
    }
}

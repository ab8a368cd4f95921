/*
 * Binds API code 10640 to an ApiTask that sends a Params10640 body and delivers a parsed
 * Result10640 to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10640;
import com.obrinor.weconexrequestsdk.model.result.Result10640;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10640 extends ApiTask<Params10640, Result10640> {

    public Request10640(boolean showDialog, ActivityDelegate activityDelegate, Params10640 model, Callback2<Result10640> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10640";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // The payload type Result10640 matches the task's result generic, so Gson's output fits
        // the Callback2<Result10640> passed in.
        return new TypeToken<ApiResponse<Result10640>>() {
        }.getType();
    }
}

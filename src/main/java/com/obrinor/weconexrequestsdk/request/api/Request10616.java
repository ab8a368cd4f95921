/*
 * Binds API code 10616 to an ApiTask that sends a Params10616 body and hands the parsed
 * Result10616 to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10616;
import com.obrinor.weconexrequestsdk.model.result.Result10616;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10616 extends ApiTask<Params10616, Result10616> {

    public Request10616(boolean showDialog, ActivityDelegate activityDelegate, Params10616 model, Callback2<Result10616> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10616";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // The payload type Result10616 must match the task's second generic argument, or the
        // callback would receive an object of the wrong class.
        return new TypeToken<ApiResponse<Result10616>>() {
        }.getType();
    }
}

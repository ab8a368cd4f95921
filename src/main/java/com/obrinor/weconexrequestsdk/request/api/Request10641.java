/*
 * Binds API code 10641 to an ApiTask that sends a Params10641 body and delivers a parsed
 * Result10641 to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10641;
import com.obrinor.weconexrequestsdk.model.result.Result10641;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10641 extends ApiTask<Params10641, Result10641> {

    public Request10641(boolean showDialog, ActivityDelegate activityDelegate, Params10641 model, Callback2<Result10641> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10641";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // TypeToken preserves ApiResponse<Result10641>; with a raw ApiResponse class, Gson could
        // not tell which model to build for the payload.
        return new TypeToken<ApiResponse<Result10641>>() {
        }.getType();
    }
}

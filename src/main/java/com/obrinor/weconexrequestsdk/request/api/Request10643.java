/*
 * Binds API code 10643 to an ApiTask that sends a Params10643 body and delivers a parsed
 * Result10643 to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10643;
import com.obrinor.weconexrequestsdk.model.result.Result10643;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10643 extends ApiTask<Params10643, Result10643> {

    public Request10643(boolean showDialog, ActivityDelegate activityDelegate, Params10643 model, Callback2<Result10643> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10643";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // Result10643 here has to match the second generic argument of ApiTask, which is the type
        // the callback receives.
        return new TypeToken<ApiResponse<Result10643>>() {
        }.getType();
    }
}

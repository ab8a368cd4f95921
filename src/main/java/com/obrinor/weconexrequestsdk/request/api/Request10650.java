/*
 * Binds API code 10650 to an ApiTask that sends a Params10650 body and delivers a parsed
 * Result10650 to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10650;
import com.obrinor.weconexrequestsdk.model.result.Result10650;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10650 extends ApiTask<Params10650, Result10650> {

    public Request10650(boolean showDialog, ActivityDelegate activityDelegate, Params10650 model, Callback2<Result10650> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10650";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // The captured type ApiResponse<Result10650> tells Gson to build a Result10650 for the
        // payload, matching the callback's type.
        return new TypeToken<ApiResponse<Result10650>>() {
        }.getType();
    }
}

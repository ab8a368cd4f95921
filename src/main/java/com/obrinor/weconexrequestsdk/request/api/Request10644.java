/*
 * Binds API code 10644 to an ApiTask that sends a Params10644 body and delivers a ListResult, the
 * same result model Request11033 uses.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10644;
import com.obrinor.weconexrequestsdk.model.result.ListResult;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10644 extends ApiTask<Params10644, ListResult> {

    public Request10644(boolean showDialog, ActivityDelegate activityDelegate, Params10644 model, Callback2<ListResult> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10644";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // The payload is read as a ListResult through the captured generic type
        // ApiResponse<ListResult>.
        return new TypeToken<ApiResponse<ListResult>>() {
        }.getType();
    }

}

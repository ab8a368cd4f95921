/*
 * Binds API code 10654 to an ApiTask that sends a Params10654 body and delivers a String payload
 * to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10654;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10654 extends ApiTask<Params10654, String> {

    public Request10654(boolean showDialog, ActivityDelegate activityDelegate, Params10654 model, Callback2<String> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10654";
    }

    @Override
    public ResultKind getResultKind() {
        // Unlike the String-typed NULL tasks, this one declares RESULT and a real String payload
        // type, so the data is parsed as text.
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<String>>() {
        }.getType();
    }
}

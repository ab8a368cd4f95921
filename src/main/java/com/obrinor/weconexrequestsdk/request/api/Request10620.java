/*
 * Binds API code 10620 to an ApiTask that sends a Params10620 body, declares ResultKind.NULL and
 * reads the response with an Object payload, though the callback is typed to String.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10620;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10620
        extends ApiTask<Params10620, String> {

    public Request10620(boolean showDialog, ActivityDelegate activityDelegate, Params10620 model, Callback2<String> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10620";
    }

    @Override
    public ApiTask.ResultKind getResultKind() {
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        // TypeToken keeps ApiResponse<Object> as a full generic type for Gson; the payload is not
        // mapped to a model.
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }
}

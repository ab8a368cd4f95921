/*
 * Binds API code 10605 to an ApiTask that sends a Params10605 body and declares ResultKind.NULL.
 * The callback is typed to String, while the response is read with an Object payload.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10605;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10605
        extends ApiTask<Params10605, String> {

    public Request10605(boolean showDialog, ActivityDelegate activityDelegate, Params10605 model, Callback2<String> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10605";
    }

    @Override
    public ApiTask.ResultKind getResultKind() {
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        // With Object as the payload type, Gson accepts whatever JSON the response carries without
        // needing a model class.
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }
}

/*
 * Binds API code 10649 to an ApiTask that sends a Params10649 body, declares ResultKind.NULL and
 * reads the response with an Object payload.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10649;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10649 extends ApiTask<Params10649, String> {

    public Request10649(boolean showDialog, ActivityDelegate activityDelegate, Params10649 model, Callback2<String> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10649";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        // Object as the payload type means no model class is needed to parse whatever data this
        // code returns.
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }
}

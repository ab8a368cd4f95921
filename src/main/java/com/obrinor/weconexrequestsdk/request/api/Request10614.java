/*
 * Binds API code 10614 to an ApiTask that sends a Params10614 body, declares ResultKind.NULL and
 * parses the response as ApiResponse<Object>.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10614;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10614 extends ApiTask<Params10614, String> {

    public Request10614(boolean showDialog, ActivityDelegate activityDelegate, Params10614 model, Callback2<String> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10614";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        // Object as the type argument lets any payload shape deserialize, since no result model is
        // bound to this code.
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }

}

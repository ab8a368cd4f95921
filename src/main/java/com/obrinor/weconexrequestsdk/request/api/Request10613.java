/*
 * Binds API code 10613 to an ApiTask that sends a Params10613 body, declares ResultKind.NULL and
 * reads the response with an untyped Object payload.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10613;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10613 extends ApiTask<Params10613, String> {

    public Request10613(boolean showDialog, ActivityDelegate activityDelegate, Params10613 model, Callback2<String> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10613";
    }

    @Override
    public ResultKind getResultKind() {
        // Declaring NULL here goes together with the Object payload type below; changing one
        // without the other mixes the two result styles.
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }
}

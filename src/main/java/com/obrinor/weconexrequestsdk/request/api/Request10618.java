/*
 * Binds API code 10618 to an ApiTask that sends a Params10618 body. It declares ResultKind.NULL,
 * and both the callback and the payload are typed as Object.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10618;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10618
        extends ApiTask<Params10618, Object> {

    public Request10618(boolean showDialog, ActivityDelegate activityDelegate, Params10618 model, Callback2<Object> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10618";
    }

    @Override
    public ApiTask.ResultKind getResultKind() {
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        // Here the Object payload matches the Object callback type, so whatever Gson produces fits
        // the callback.
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }
}

/*
 * Sends a CommonParams body under API code 11610 through the ApiTask flow. The reply is parsed as
 * ApiResponse of Object. Because the kind is NULL, a code-0 reply gives the String callback only
 * null, and the data field is not passed on.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.CommonParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class CancelApi extends ApiTask<CommonParams, String> {
    /**
     * Uses the four-argument ApiTask constructor, so there are no file parts and the body stays
     * form-encoded.
     */
    public CancelApi(boolean v, ActivityDelegate activity, CommonParams params, Callback2<String> callback) {
        super(v, activity, params, callback);
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.NULL;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "11610";
    }
}

/*
 * Posts a CommonParams body under API code 10610 and returns the response's data field on code 0.
 * The type token targets ApiResponse of Object, so Gson delivers that field in its generic form:
 * maps, lists, numbers or strings.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.CommonParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class ObjectQueryApi extends ApiTask<CommonParams, Object> {
    /**
     * The flag decides whether a loading indicator is shown; without file parts the body is
     * form-encoded.
     */
    public ObjectQueryApi(boolean v, ActivityDelegate activity, CommonParams params, Callback2<Object> callback) {
        super(v, activity, params, callback);
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<Object>>() {
        }.getType();
    }

    @Override
    public String getApiCode() {
        return "10610";
    }
}

/*
 * Posts a RefundParams body under API code 12000 through the shared signing flow. The reply is
 * parsed as ApiResponse of Object, and the NULL kind means a code-0 reply reaches the String
 * callback as null.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.protocol.params.RefundParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class RefundApi extends ApiTask<RefundParams, String> {
    /**
     * Passes no file parts, so the signed fields are sent as a form body.
     */
    public RefundApi(boolean v, ActivityDelegate activity, RefundParams params, Callback2<String> callback) {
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
        return "12000";
    }
}

/*
 * Binds API code 10651 to an ApiTask that sends a Params10651 body and delivers a single
 * AliasRecord from the data package to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params10651;
import com.obrinor.weconexrequestsdk.model.data.AliasRecord;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request10651 extends ApiTask<Params10651, AliasRecord> {

    public Request10651(boolean showDialog, ActivityDelegate activityDelegate, Params10651 model, Callback2<AliasRecord> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "10651";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // The payload type is AliasRecord itself rather than a result wrapper, so the response
        // data maps straight onto one record.
        return new TypeToken<ApiResponse<AliasRecord>>() {
        }.getType();
    }
}

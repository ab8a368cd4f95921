/*
 * Defines the request for service code 10653. It pairs QueryStatusParams with a single AliasRecord
 * result, marks the call as ResultKind.RESULT and supplies ApiResponse<AliasRecord> as the Gson
 * reply type.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.protocol.ServiceCodes;
import com.obrinor.weconexrequestsdk.model.data.AliasRecord;
import com.obrinor.weconexrequestsdk.protocol.param.QueryStatusParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.http.ApiResponse;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryStatusRequest extends ApiTask<QueryStatusParams, AliasRecord> {

    public QueryStatusRequest(boolean showProgress, ActivityDelegate context, QueryStatusParams params,
            Callback2<AliasRecord> callback) {

        // All four arguments go unchanged to ApiTask.
        super(showProgress, context, params, callback);
    }

    @Override
    public ResultKind getResultKind() {

        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {

        // The anonymous TypeToken subclass keeps the generic argument at runtime, which erasure
        // would otherwise lose.
        Type type = new TypeToken<ApiResponse<AliasRecord>>() {}
        .getType();
        return type;
    }

    @Override
    public String getApiCode() {

        return ServiceCodes.CODE_10653;
    }
}

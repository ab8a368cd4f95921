/*
 * Defines the request for service code 10635. It pairs QueryBalanceParams with a single ItemInfo
 * result, marks the call as ResultKind.RESULT and supplies the Gson type ApiResponse<ItemInfo> for
 * the reply.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.protocol.ServiceCodes;
import com.obrinor.weconexrequestsdk.protocol.model.ItemInfo;
import com.obrinor.weconexrequestsdk.protocol.param.QueryBalanceParams;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.http.ApiResponse;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class QueryBalanceRequest extends ApiTask<QueryBalanceParams, ItemInfo> {

    public QueryBalanceRequest(boolean showProgress, ActivityDelegate context, QueryBalanceParams params,
            Callback2<ItemInfo> callback) {

        // All four arguments go unchanged to ApiTask.
        super(showProgress, context, params, callback);
    }

    @Override
    public ResultKind getResultKind() {

        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {

        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would otherwise lose.
        Type type = new TypeToken<ApiResponse<ItemInfo>>() {}
        .getType();
        return type;
    }

    @Override
    public String getApiCode() {

        return ServiceCodes.CODE_10635;
    }

}

/*
 * Sends QueryTsmOrderParams by POST to the TSM appointment order path and reads the answer as
 * BaseResult<AppointmentOrderResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.params.QueryTsmOrderParams;
import com.obrinor.justgo.lib.entity.result.AppointmentOrderResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

public class QueryAppointmentOrderRequest extends BaseApiRequest<QueryTsmOrderParams , AppointmentOrderResult> {
    /**
     * The arguments go to BaseApiRequest unchanged, and the callback is typed to
     * AppointmentOrderResult, matching the TypeToken below.
     */
    public QueryAppointmentOrderRequest(boolean isShowLoading, ActivityDelegate delegate, QueryTsmOrderParams requestParam,ErrorCallback<AppointmentOrderResult> errorCallback) {
        super(isShowLoading, delegate, requestParam, errorCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<AppointmentOrderResult>>() {}.getType();
    }

    @Override
    protected String getPath2() {
        // tsmQueryAppointmentOrder is "/TSM/queryAppointmentPlaceOrder". The path carries a Place
        // word that the field name drops, so search by value when tracing this endpoint.
        return ApiPaths.tsmQueryAppointmentOrder;
    }
}

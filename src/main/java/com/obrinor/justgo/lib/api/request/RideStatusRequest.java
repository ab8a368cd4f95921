/*
 * Posts a RideStatusParam to /jgTrafficCard/jgFindUserOpenStatus and reads the reply as BaseResult
 * of QueryBusCodeStatusResult. The result class is not named after this request, so follow that
 * name when tracing the response.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryBusCodeStatusResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class RideStatusRequest extends BaseApiRequest<RideStatusParam, QueryBusCodeStatusResult> {
    public RideStatusRequest(boolean showLoading, ActivityDelegate activityDelegate,
                             RideStatusParam rideStatusParam, ErrorCallback<QueryBusCodeStatusResult> callback) {
        super(showLoading, activityDelegate, rideStatusParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // This token must keep QueryBusCodeStatusResult in step with the class's second type
        // argument and the callback type.
        return new TypeToken<BaseResult<QueryBusCodeStatusResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/jgTrafficCard/jgFindUserOpenStatus";
    }
}

/*
 * Makes a POST request to /jgTrafficCard/jgQueryOrderInfo carrying a BusCodeOrderParam, with the
 * reply typed as BaseResult of BusCodeOrderResult. All behaviour beyond these three choices lives
 * in BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.BusCodeOrderParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.BusCodeOrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class BusCodeOrderRequest extends BaseApiRequest<BusCodeOrderParam, BusCodeOrderResult> {
    public BusCodeOrderRequest(boolean showLoading, ActivityDelegate activityDelegate,
                               BusCodeOrderParam param, ErrorCallback<BusCodeOrderResult> callback) {
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The payload type in this token has to stay in step with the class's second type argument
        // and the ErrorCallback type, both BusCodeOrderResult.
        return new TypeToken<BaseResult<BusCodeOrderResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/jgTrafficCard/jgQueryOrderInfo";
    }
}

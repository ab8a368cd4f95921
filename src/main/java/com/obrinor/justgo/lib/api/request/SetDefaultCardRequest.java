/*
 * Posts a SetDefaultCardParam to /trafficCard/setDefaultCard, and the response payload is typed as
 * plain Object.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SetDefaultCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class SetDefaultCardRequest extends BaseApiRequest<SetDefaultCardParam, Object> {
    public SetDefaultCardRequest(boolean showLoading, ActivityDelegate activityDelegate,
                                 SetDefaultCardParam setDefaultCardParam, ErrorCallback<Object> callback) {
        // The callback is typed ErrorCallback<Object> to match the Object result argument.
        super(showLoading, activityDelegate, setDefaultCardParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // BaseResult<Object> names the payload as Object, so Gson builds generic maps, lists or
        // primitives for whatever data comes back.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/trafficCard/setDefaultCard";
    }
}

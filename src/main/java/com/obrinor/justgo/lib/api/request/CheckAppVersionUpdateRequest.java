/*
 * Queries /app/version by POST with no parameter object and reads the answer as BaseResult of
 * CheckAppVersionUpdateResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAppVersionUpdateResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Using Void as the request type argument means there is nothing to send, so the constructor takes
 * no param argument.
 */
public class CheckAppVersionUpdateRequest extends BaseApiRequest<Void, CheckAppVersionUpdateResult> {
    public CheckAppVersionUpdateRequest(boolean showLoading, ActivityDelegate activityDelegate, ErrorCallback<CheckAppVersionUpdateResult> callback) {
        // Passes null explicitly because null is the only value a Void can hold, so the base class
        // receives no request parameter.
        super(showLoading, activityDelegate, null, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<CheckAppVersionUpdateResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/app/version";
    }
}

/*
 * Posts to /location/cityList with an untyped param and decodes the reply as BaseResult of
 * CityResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CityResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class CityListRequest extends BaseApiRequest<Object, CityResult> {
    public CityListRequest(boolean showLoading, ActivityDelegate activityDelegate,
                           Object param, ErrorCallback<CityResult> callback) {
        // Accepts any Object, including null, as the parameter, because the class's request type
        // argument is Object.
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // CityResult here must match the class's second type argument.
        return new TypeToken<BaseResult<CityResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/location/cityList";
    }
}

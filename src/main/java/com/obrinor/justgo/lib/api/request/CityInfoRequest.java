/*
 * Posts a GetCityInfoParam to /location/getCityListInfo and decodes the reply as BaseResult of
 * GetCityInfoResult. The constructor and overrides only configure BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GetCityInfoParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetCityInfoResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class CityInfoRequest extends BaseApiRequest<GetCityInfoParam, GetCityInfoResult> {
    public CityInfoRequest(boolean showLoading, ActivityDelegate activityDelegate,
                           GetCityInfoParam param, ErrorCallback<GetCityInfoResult> callback) {
        // The param and callback types both come from the class declaration, so the compiler
        // rejects a callback for any result type other than GetCityInfoResult.
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<GetCityInfoResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/location/getCityListInfo";
    }
}

/*
 * Requests home-page banners for one city by POST to /app/home/banner, with the reply read as
 * BaseResult of BannerListResult. The constructor turns a city code into a one-entry map and uses
 * that map as the request parameter.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BannerListResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BannerListRequest extends BaseApiRequest<Map<String, String>, BannerListResult> {
    public BannerListRequest(boolean showLoading, ActivityDelegate delegate, String cityCode, ErrorCallback<BannerListResult> callback) {
        super(showLoading, delegate, buildCityParams(cityCode), callback);
    }

    /**
     * This is static because it runs inside the super(...) argument list, where Java forbids
     * touching instance members. For the code "A1" the map is {cityCode=A1}, and a null code is
     * kept as a null value because HashMap allows it.
     */
    private static Map<String, String> buildCityParams(String cityCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        return params;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<BannerListResult>>() {
        }
                .getType();
    }


    @Override
    protected String getPath2() {
        return "/app/home/banner";
    }

}

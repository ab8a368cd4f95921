/*
 * Fetches the city list by posting any object as JSON to /switchCity/loadCityRegions and parsing
 * the data field as CityListResult for an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CityListResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * 描述：<br/>
 * 获取城市列表请求<br/>
 * 功能：<br/>
 * 1.查询获取城市列表的数据<br/>
 *
 */

public class CityRegionsRequest
        extends BaseApiRequest<Object, CityListResult>
{

    /**
     * 初始化获取城市列表请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public CityRegionsRequest(boolean showLoading, ActivityDelegate loadingView, Object param, ErrorCallback<CityListResult> callback)
    {
        // param is typed Object, so whatever is passed goes through the same JSON serialisation
        // and signing in the base class.
        super(showLoading, loadingView, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        // The TypeToken names CityListResult, so the base parser builds that class for the data
        // field.
        return new TypeToken<BaseResult<CityListResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/switchCity/loadCityRegions";
    }

}

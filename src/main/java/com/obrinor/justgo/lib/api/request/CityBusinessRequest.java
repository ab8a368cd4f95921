/*
 * Queries the businesses opened in a city by posting a QueryCityBusinessParam to
 * /switchCity/loadBusinessList. The reply's data is parsed as CityBusinessResult and sent to an
 * ErrorCallback through the shared flow in BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryCityBusinessParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * 描述：<br/>
 * 获取城市业务接口<br/>
 * 功能：<br/>
 * 1.查询城市已开通的业务<br/>
 *
 */

public class CityBusinessRequest
        extends BaseApiRequest<QueryCityBusinessParam, CityBusinessResult>
{

    /**
     * 初始化获取城市业务请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public CityBusinessRequest(boolean showLoading, ActivityDelegate loadingView, QueryCityBusinessParam param,
                               ErrorCallback<CityBusinessResult> callback)
    {
        // Because the callback is an ErrorCallback, codes that are not success codes arrive
        // through onError with the code as an int.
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
        return new TypeToken<BaseResult<CityBusinessResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        // The path is appended directly to the session base URL, hence the leading slash.
        return "/switchCity/loadBusinessList";
    }

}

/*
 * Queries the goods that can be exchanged by posting a GoodsParam as JSON to
 * /kstore/queryExchangeGoods; the GoodsResult from the reply reaches an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GoodsParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GoodsResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * 描述：<br/>
 * 查询可兑换商品请求<br/>
 * 功能：<br/>
 * 1.查询可兑换商品信息<br/>
 *
 */

public class ExchangeGoodsRequest
        extends BaseApiRequest<GoodsParam, GoodsResult>
{
    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public ExchangeGoodsRequest(boolean showLoading, ActivityDelegate loadingView, GoodsParam param,
                                ErrorCallback<GoodsResult> callback)
    {
        // The JSON-body constructor is used, so the GoodsParam is both the body and the input to
        // the signMsg header.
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
        // The TypeToken gives the base parser GoodsResult as the type of the data field.
        return new TypeToken<BaseResult<GoodsResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/kstore/queryExchangeGoods";
    }
}

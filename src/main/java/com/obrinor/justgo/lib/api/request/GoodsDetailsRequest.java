/*
 * Fetches the details of one exchangeable store item. A GoodsDetailsParam goes out via POST, and a
 * GoodsDetailsResult inside BaseResult comes back to the ErrorCallback. The constructor only
 * forwards its arguments, and the method, type and path are constants.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GoodsDetailsParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GoodsDetailsResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 获取商品详情接口 <br>
 */
public class GoodsDetailsRequest extends BaseApiRequest<GoodsDetailsParam, GoodsDetailsResult> {

    public GoodsDetailsRequest(boolean isShowDialog,
                               ActivityDelegate depends,
                               GoodsDetailsParam parameter,
                               ErrorCallback<GoodsDetailsResult> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous subclass is what lets TypeToken read BaseResult<GoodsDetailsResult> with
        // its type argument intact.
        return new TypeToken<BaseResult<GoodsDetailsResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/kstore/queryExchangeGoodsInfoById";
    }
}

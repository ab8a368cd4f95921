/*
 * Submits an item exchange in the store by posting a GoodsExchangeParam. No result class is
 * declared, so the payload type is Object.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GoodsExchangeParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 商品兑换接口 <br>
 */
public class GoodsExchangeRequest extends BaseApiRequest<GoodsExchangeParam, Object> {

    public GoodsExchangeRequest(boolean isShowDialog,
                                ActivityDelegate depends,
                                GoodsExchangeParam goodsExchangeParam,
                                ErrorCallback<Object> resultCallback) {
        super(isShowDialog, depends, goodsExchangeParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // With Object as the type argument, Gson maps whatever JSON lands in that slot to its
        // default types, such as maps, lists, strings, doubles or booleans.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/kstore/exchange";
    }
}

/*
 * Defines the POST request that asks for the card-opening fee by type code, with
 * QueryOpenCardAmountParams as input and QueryOpenCardAmountResult as the expected payload.
 * Construction only forwards its four arguments to BaseApiRequest, and the rest of the class
 * returns constant answers to its hooks.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryOpenCardAmountParams;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 说    明：按类型编码获取开卡费用<br>
 */
public class AmountByTypeCodeRequest extends BaseApiRequest<QueryOpenCardAmountParams, QueryOpenCardAmountResult> {

    public AmountByTypeCodeRequest(boolean isShowDialog,
                                   ActivityDelegate depends,
                                   QueryOpenCardAmountParams aParam,
                                   ErrorCallback<QueryOpenCardAmountResult> resultCallback) {
        super(isShowDialog, depends, aParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The response is typed as the BaseResult envelope around the result, not the result
        // alone; Gson needs the TypeToken subclass to see that nested type argument.
        return new TypeToken<BaseResult<QueryOpenCardAmountResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/order/queryAmountByTypeCode";
    }

}

/*
 * Builds the POST request that fetches preview data counted over unpaid orders, taking a
 * CountPayAmountParam and yielding a CountPayAmountResult. Every override returns a constant, so
 * instances differ only in the arguments handed to BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.CountPayAmountParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CountPayAmountResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 统计未支付订单预览数据 <br>
 */
public class CountPayAmountRequest extends BaseApiRequest<CountPayAmountParam, CountPayAmountResult> {

    public CountPayAmountRequest(boolean isShowDialog,
                                   ActivityDelegate depends,
                                   CountPayAmountParam countPayAmountParam,
                                   ErrorCallback<CountPayAmountResult> resultCallback) {
        super(isShowDialog, depends, countPayAmountParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<CountPayAmountResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        // The path text is the same on every call; changing it retargets every user of this class
        // at once, while the parameter and result types stay tied to the generics on the class.
        return "/order/countOrderUnpaidPreviewData";
    }
}

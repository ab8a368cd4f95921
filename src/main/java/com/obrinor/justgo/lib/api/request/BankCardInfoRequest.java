/*
 * Describes a POST call to /bank/info that sends a QueryBankCardInfoParam and expects one
 * BankResult.BankBean inside a BaseResult envelope. The constructor forwards everything to
 * BaseApiRequest, and the three overrides supply the method, the response type and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryBankCardInfoParam;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class BankCardInfoRequest extends BaseApiRequest<QueryBankCardInfoParam, BankResult.BankBean> {
    public BankCardInfoRequest(boolean showLoading, ActivityDelegate activityDelegate,
                               QueryBankCardInfoParam param, ErrorCallback<BankResult.BankBean> callback) {
        // The loading flag, delegate, param and callback pass through unchanged, and this class
        // keeps no state of its own.
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type, including the nested
        // BankBean, which a plain class literal would lose to erasure.
        return new TypeToken<BaseResult<BankResult.BankBean>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/bank/info";
    }
}

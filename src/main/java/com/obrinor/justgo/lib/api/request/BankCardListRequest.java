/*
 * Builds a POST to /bank/list whose reply is read as BaseResult of BankResult, the list-level
 * result class rather than a single BankBean.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GetBankCardListParam;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * The body type argument is Object, so the base signature accepts any param, and only this
 * constructor narrows it to GetBankCardListParam.
 */
public class BankCardListRequest extends BaseApiRequest<Object, BankResult> {
    public BankCardListRequest(boolean showLoading, ActivityDelegate activityDelegate,
                               GetBankCardListParam bankCardListParam, ErrorCallback<BankResult> callback) {
        super(showLoading, activityDelegate, bankCardListParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Keep the payload here in step with the class's second type argument and the
        // ErrorCallback type, which are all BankResult.
        return new TypeToken<BaseResult<BankResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/bank/list";
    }
}

/*
 * Requests a list of banks with only the shared BaseBizContent as business content, and passes the
 * parsed BankResult to the callback.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.BaseBizContent;
import com.obrinor.onestopservice.entity.result.BankResult;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;

import java.lang.reflect.Type;

/**
 * 支持银行列表请求
 */
public class SupportBankRequest extends ActionRequest<BaseBizContent, BankResult> {
    public SupportBankRequest(BaseBizContent bizContent, ActionRequestCallback<BankResult> callback) {
        super(bizContent, callback);
    }

    @Override
    protected String getPath() {
        // Joined to the configured server URL by ActionRequest.buildRequest, and it must match the
        // server route exactly.
        return "/ICS/webService/searchSupportBank";
    }

    @Override
    protected Type getResultType() {
        // Keeps BankResult as the generic response type for Gson.
        return new TypeToken<OneStopBaseResult<BankResult>>() {
        }.getType();
    }
}

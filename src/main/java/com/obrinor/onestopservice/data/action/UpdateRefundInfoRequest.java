/*
 * Posts an UpdateRefundInfoParam, holding refund account details, to a fixed route and passes back
 * the generic OneStopResult. ActionRequest does the envelope, signature and response code check.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.UpdateRefundInfoParam;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;
import com.obrinor.onestopservice.entity.result.OneStopResult;

import java.lang.reflect.Type;

/**
 * 提现账号推送接口
 */
public class UpdateRefundInfoRequest extends ActionRequest<UpdateRefundInfoParam, OneStopResult> {
    public UpdateRefundInfoRequest(UpdateRefundInfoParam bizContent, ActionRequestCallback<OneStopResult> callback) {
        super(bizContent, callback);
    }

    /**
     * Appended as written to the server URL from ObrinorOneStopInitializer. It must match the
     * server route.
     */
    @Override
    protected String getPath() {
        return "/ICS/webService/updateAccount";
    }

    @Override
    protected Type getResultType() {
        // Shares its result type with DeleteCardApplyRequest; only the code and msg of
        // OneStopResult decide success or error here.
        return new TypeToken<OneStopBaseResult<OneStopResult>>() {
        }.getType();
    }
}

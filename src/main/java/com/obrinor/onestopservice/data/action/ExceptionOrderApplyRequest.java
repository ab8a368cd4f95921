/*
 * Posts an ExceptionOrderApplyParam, made of a phone and an order number, to a fixed route and
 * hands the parsed ExceptionOrderApplyResult to the callback. ActionRequest supplies the envelope,
 * signature and reply routing.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.ExceptionOrderApplyParam;
import com.obrinor.onestopservice.entity.result.ExceptionOrderApplyResult;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;

import java.lang.reflect.Type;

/**
 * 异常订单处理申请接口
 */
public class ExceptionOrderApplyRequest extends ActionRequest<ExceptionOrderApplyParam, ExceptionOrderApplyResult> {
    public ExceptionOrderApplyRequest(ExceptionOrderApplyParam bizContent, ActionRequestCallback<ExceptionOrderApplyResult> callback) {
        super(bizContent, callback);
    }

    /**
     * Appended as written to the server URL from ObrinorOneStopInitializer. It must match the
     * server route.
     */
    @Override
    protected String getPath() {
        return "/ICS/webService/rechargeErrorApply";
    }

    @Override
    protected Type getResultType() {
        // The nested type must match the result class in the extends clause, or the callback would
        // receive an object of the wrong type.
        return new TypeToken<OneStopBaseResult<ExceptionOrderApplyResult>>() {
        }.getType();
    }
}

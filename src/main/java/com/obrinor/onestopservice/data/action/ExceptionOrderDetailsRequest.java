/*
 * Sends an ExceptionOrderDetailsParam to a fixed route and returns the parsed
 * ExceptionOrderDetailsResult through the callback. Signing, body building and error routing are
 * all inherited from ActionRequest.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.ExceptionOrderDetailsParam;
import com.obrinor.onestopservice.entity.result.ExceptionOrderDetailsResult;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;

import java.lang.reflect.Type;

/**
 * 异常订单详情接口
 */
public class ExceptionOrderDetailsRequest extends ActionRequest<ExceptionOrderDetailsParam, ExceptionOrderDetailsResult> {
    public ExceptionOrderDetailsRequest(ExceptionOrderDetailsParam bizContent, ActionRequestCallback<ExceptionOrderDetailsResult> callback) {
        super(bizContent, callback);
    }

    /**
     * Appended exactly as spelled to the server URL from ObrinorOneStopInitializer. It must match
     * the server route.
     */
    @Override
    protected String getPath() {
        return "/ICS/webService/rechargeErroApplyDetail";
    }

    @Override
    protected Type getResultType() {
        // The anonymous subclass keeps the generic argument at runtime, so Gson can build
        // ExceptionOrderDetailsResult inside the envelope rather than a generic map.
        return new TypeToken<OneStopBaseResult<ExceptionOrderDetailsResult>>() {
        }.getType();
    }
}

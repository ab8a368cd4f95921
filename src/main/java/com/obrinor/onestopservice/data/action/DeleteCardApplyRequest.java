/*
 * Posts a DeleteCardApplyParam to a fixed route and passes the parsed OneStopResult to the
 * callback. ActionRequest does the signing, body building and reply routing.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.DeleteCardApplyParam;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;
import com.obrinor.onestopservice.entity.result.OneStopResult;

import java.lang.reflect.Type;

/**
 * 注销申请接口
 */
public class DeleteCardApplyRequest extends ActionRequest<DeleteCardApplyParam, OneStopResult> {
    /**
     * The timestamp, nonce and signature are all fixed during this call.
     */
    public DeleteCardApplyRequest(DeleteCardApplyParam bizContent, ActionRequestCallback<OneStopResult> callback) {
        super(bizContent, callback);
    }

    /**
     * Appended to the server URL from ObrinorOneStopInitializer when the request is built.
     */
    @Override
    protected String getPath() {
        return "/ICS/webService/deleteCardApply";
    }

    @Override
    protected Type getResultType() {
        // The anonymous TypeToken subclass captures the full generic type, so Gson fills the
        // nested OneStopResult instead of leaving it untyped.
        return new TypeToken<OneStopBaseResult<OneStopResult>>() {
        }.getType();
    }
}

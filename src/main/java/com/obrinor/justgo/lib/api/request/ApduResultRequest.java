/*
 * Builds the POST request to "/TSM/apduResult". An ApduRequest body, the token flag, the activity
 * delegate and a ResultCallback for TsmRechargeResult go to BaseResultRequest, and the overrides
 * supply the method, the response type and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmRechargeResult;
import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.weconexbaselibrary.http.HttpMethod;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class ApduResultRequest extends BaseResultRequest<ApduRequest, TsmRechargeResult> {

    public ApduResultRequest(boolean needToken, ActivityDelegate delegate, ApduRequest request, ResultCallback<TsmRechargeResult> callback) {
        super(needToken, delegate, request, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic type BaseResult<TsmRechargeResult> at
        // run time, which a class literal would lose to erasure.
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/TSM/apduResult";
    }
}

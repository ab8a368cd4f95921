/*
 * Builds the POST request to "/TSM/enrollCard". An EnrollCardTsmRequest body and a ResultCallback
 * for TsmRechargeResult go to BaseResultRequest, the same base and reply type that
 * ApduResultRequest uses.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmRechargeResult;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.weconexbaselibrary.http.HttpMethod;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class EnrollCardRequest extends BaseResultRequest<EnrollCardTsmRequest, TsmRechargeResult> {

    public EnrollCardRequest(boolean needToken, ActivityDelegate delegate, EnrollCardTsmRequest request, ResultCallback<TsmRechargeResult> callback) {
        super(needToken, delegate, request, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps BaseResult<TsmRechargeResult> intact at run time, which is the same
        // reply shape the APDU result call declares.
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/TSM/enrollCard";
    }
}

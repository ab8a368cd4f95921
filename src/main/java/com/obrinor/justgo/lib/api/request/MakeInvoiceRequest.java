/*
 * Applies for an invoice (申请发票) by POSTing a MakeInvoiceParam to "/invoice/applicationInvoice".
 * BaseApiRequest receives the arguments and a Callback2 typed to MakeInvoiceResult, and the
 * overrides provide the method, the response type and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.MakeInvoiceParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.MakeInvoiceResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Description: 申请发票</p>
 */
public class MakeInvoiceRequest extends BaseApiRequest<MakeInvoiceParam, MakeInvoiceResult> {
    /**
     * As in DeleteInvoiceRiseRequest, the callback is a Callback2 rather than an ErrorCallback,
     * and it is forwarded unchanged.
     */
    public MakeInvoiceRequest(boolean needToken, ActivityDelegate delegate, MakeInvoiceParam param, Callback2<MakeInvoiceResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // This TypeToken for BaseResult<MakeInvoiceResult> keeps the type argument past erasure.
        return new TypeToken<BaseResult<MakeInvoiceResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/invoice/applicationInvoice";
    }
}

/*
 * Deletes an invoice header (删除发票抬头) by POSTing a DeleteInvoiceHeadParam to
 * "/invoice/deleteInvoiceRise". No typed payload is declared for the reply, so both the callback
 * and the response type use Object.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.DeleteInvoiceHeadParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: DeleteInvoiceRiseRequest</p>
 * <p>Description: 删除发票抬头</p>
 */
public class DeleteInvoiceRiseRequest extends BaseApiRequest<DeleteInvoiceHeadParam, Object> {
    /**
     * Takes a Callback2 rather than an ErrorCallback, and hands it to BaseApiRequest as given.
     */
    public DeleteInvoiceRiseRequest(boolean needToken, ActivityDelegate delegate, DeleteInvoiceHeadParam param, Callback2<Object> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // BaseResult<Object> gives the data field of the reply no specific type.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/invoice/deleteInvoiceRise";
    }
}

/*
 * Posts an InvoiceHead to /invoice/updateInvoiceRise with a Callback2<Object> and reads the reply
 * as BaseResult<Object>. Apart from the path it matches AddInvoiceRiseRequest, so the same
 * InvoiceHead class serves both, and the constructor forwards everything to BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.InvoiceHead;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 更新发票抬头接口请求
 */
public class UpdateInvoiceRiseRequest extends BaseApiRequest<InvoiceHead, Object> {

	public UpdateInvoiceRiseRequest(boolean needSession, ActivityDelegate activity, InvoiceHead param,
			Callback2<Object> callback) {
		super(needSession, activity, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		return new TypeToken<BaseResult<Object>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/invoice/updateInvoiceRise";
	}
}

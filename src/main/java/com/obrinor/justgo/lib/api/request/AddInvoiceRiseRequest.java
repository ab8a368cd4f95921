/*
 * Sends an InvoiceHead as the parameter of a POST to /invoice/addInvoiceRise. The session flag,
 * delegate and callback go straight to BaseApiRequest, and the overrides below supply the method,
 * path and expected reply shape.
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
 * 添加发票抬头接口请求
 */
public class AddInvoiceRiseRequest extends BaseApiRequest<InvoiceHead, Object> {

	public AddInvoiceRiseRequest(boolean needSession, ActivityDelegate activity, InvoiceHead param,
			Callback2<Object> callback) {
		super(needSession, activity, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can read
		// the reply as a BaseResult whose payload is an untyped Object.
		return new TypeToken<BaseResult<Object>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/invoice/addInvoiceRise";
	}
}

/*
 * Uses a TsmOrderResult as the parameter of a POST to /order/resetTicketAndCloseOrder and reads
 * the reply as a raw BaseResult with no named payload. The constructor passes its arguments to
 * BaseApiRequest unchanged, and the overrides fix the method, reply type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 重置票卡并关闭订单接口请求
 * 
 *
 */
public class ResetTicketAndCloseOrderRequest extends BaseApiRequest<TsmOrderResult, Object> {

	public ResetTicketAndCloseOrderRequest(boolean needSession, ActivityDelegate activity, TsmOrderResult param,
			ErrorCallback<Object> callback) {
		super(needSession, activity, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// A raw type, so only the result wrapper is described.
		return new TypeToken<BaseResult>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/order/resetTicketAndCloseOrder";
	}

}

/*
 * Posts a BindBankCardParam to /bank/bind and expects a BaseResult wrapping an HtmlResult, which
 * matches the type the ErrorCallback is declared for. Construction only forwards its arguments to
 * BaseApiRequest, and the three overrides fix the method, reply type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.BindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.HtmlResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 绑卡接口请求
 * 
 * @description 绑卡接口请求
 */
public class BindBankCardRequest extends BaseApiRequest<BindBankCardParam, HtmlResult> {

	public BindBankCardRequest(boolean needSession, ActivityDelegate activityDelegate, BindBankCardParam param,
			ErrorCallback<HtmlResult> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// A new token is built on each call; the anonymous subclass is what lets Gson see the
		// HtmlResult argument.
		return new TypeToken<BaseResult<HtmlResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/bank/bind";
	}

}

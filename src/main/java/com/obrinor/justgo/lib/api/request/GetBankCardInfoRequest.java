/*
 * Posts a BindBankCardParam to /bank/info and expects a BaseResult wrapping a BankCardInfoResult.
 * It shares its parameter class with BindBankCardRequest but differs in path and reply type.
 * Everything else is handled by BaseApiRequest, which gets the constructor arguments as given.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.BindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BankCardInfoResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 获取银行卡信息接口请求
 */
public class GetBankCardInfoRequest extends BaseApiRequest<BindBankCardParam, BankCardInfoResult> {

	public GetBankCardInfoRequest(boolean needSession, ActivityDelegate activityDelegate, BindBankCardParam param,
			ErrorCallback<BankCardInfoResult> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		return new TypeToken<BaseResult<BankCardInfoResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/bank/info";
	}

}

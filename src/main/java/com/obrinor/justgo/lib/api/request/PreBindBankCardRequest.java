/*
 * Sends a PreBindBankCardParam by POST to /bank/preBind and expects a BaseResult holding a
 * PreBindBankCardResult, matching the ErrorCallback's type. The constructor forwards all arguments
 * to BaseApiRequest, and the three overrides supply the fixed method, path and reply type.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.PreBindBankCardResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 预绑卡接口请求
 */
public class PreBindBankCardRequest extends BaseApiRequest<PreBindBankCardParam, PreBindBankCardResult> {

	public PreBindBankCardRequest(boolean needSession, ActivityDelegate activityDelegate, PreBindBankCardParam param,
			ErrorCallback<PreBindBankCardResult> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// An anonymous subclass keeps the PreBindBankCardResult argument at runtime.
		return new TypeToken<BaseResult<PreBindBankCardResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/bank/preBind";
	}

}

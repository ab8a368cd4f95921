/*
 * Requests /otherBusiness/bindBankCardPage by POST with an arbitrary parameter object and expects
 * a BaseResult holding a BindBankPageResult. Apart from these three fixed values, all behaviour
 * comes from BaseApiRequest, which receives the constructor arguments as given.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.BindBankPageResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 绑定银行卡页面接口请求
 */
public class BindBankPageRequest extends BaseApiRequest<Object, BindBankPageResult> {

	public BindBankPageRequest(boolean needSession, ActivityDelegate activityDelegate, Object param,
			ErrorCallback<BindBankPageResult> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// The generic type is captured through an anonymous TypeToken, so BindBankPageResult is
		// known when the reply is read.
		return new TypeToken<BaseResult<BindBankPageResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/otherBusiness/bindBankCardPage";
	}

}

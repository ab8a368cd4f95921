/*
 * Asks /message/getAuthCode by POST, sending a GetAuthParam and expecting a BaseResult wrapping a
 * GetAuthResult, the same type the ErrorCallback receives. The constructor only forwards to
 * BaseApiRequest, and behaviour beyond the method, path and reply type lives there.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GetAuthParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetAuthResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 获取验证码接口请求
 */
public class GetAuthCodeRequest extends BaseApiRequest<GetAuthParam, GetAuthResult> {

	public GetAuthCodeRequest(boolean needSession, ActivityDelegate activityDelegate, GetAuthParam param,
			ErrorCallback<GetAuthResult> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// The TypeToken subclass keeps GetAuthResult as the payload type at runtime.
		return new TypeToken<BaseResult<GetAuthResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/message/getAuthCode";
	}

}

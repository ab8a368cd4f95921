/*
 * Posts a ResetPayPwParam to /member/resetPwdWithCaptchaValidateToken and reads the reply as a raw
 * BaseResult. All request handling beyond these fixed values comes from BaseApiRequest, which
 * receives the constructor arguments unchanged.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.ResetPayPwParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 重置支付密码请求
 */
public class ResetPayPwRequest extends BaseApiRequest<ResetPayPwParam, Object> {

	public ResetPayPwRequest(boolean needSession, ActivityDelegate activityDelegate, ResetPayPwParam param,
			ErrorCallback<Object> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// A raw BaseResult, so no payload class is given to Gson.
		return new TypeToken<BaseResult>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/member/resetPwdWithCaptchaValidateToken";
	}

}

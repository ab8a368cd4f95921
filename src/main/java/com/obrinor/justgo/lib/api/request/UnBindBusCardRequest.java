/*
 * Posts an UnBindBusCardParam to /trafficCard/unBanding and reads the reply as a BaseResult with
 * an Object payload. It has the same shape as the /trafficCard/banding request, differing only in
 * parameter class and path, and leaves all other behaviour to BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.UnBindBusCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 解绑交通卡接口请求
 */
public class UnBindBusCardRequest extends BaseApiRequest<UnBindBusCardParam, Object> {

	public UnBindBusCardRequest(boolean needSession, ActivityDelegate activityDelegate, UnBindBusCardParam param,
			ErrorCallback<Object> callback) {
		super(needSession, activityDelegate, param, callback);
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
		return "/trafficCard/unBanding";
	}

}

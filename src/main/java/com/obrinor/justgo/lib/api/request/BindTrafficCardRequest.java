/*
 * Posts a BindTrafficCardParam to /trafficCard/banding and reads the reply as a BaseResult with an
 * untyped Object payload, matching the ErrorCallback<Object> it is given. The constructor forwards
 * everything to BaseApiRequest; only the method, reply type and path are fixed here.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.BindTrafficCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 绑卡接口请求
 * 
 * @description 绑卡接口请求
 */
public class BindTrafficCardRequest extends BaseApiRequest<BindTrafficCardParam, Object> {

	public BindTrafficCardRequest(boolean needSession, ActivityDelegate activityDelegate, BindTrafficCardParam param,
			ErrorCallback<Object> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// With Object as the type argument, no particular payload class is named.
		return new TypeToken<BaseResult<Object>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/trafficCard/banding";
	}

}

/*
 * Posts a TrafficCardListParam to /trafficCard/list and expects a BaseResult wrapping a
 * CardResult, the type the ErrorCallback is declared for. The constructor forwards everything to
 * BaseApiRequest, and these overrides supply the method, reply type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.TrafficCardListParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 
 * 交通卡列表接口
 * 
 * @description 交通卡列表接口
 */
public class TrafficCardListRequest extends BaseApiRequest<TrafficCardListParam, CardResult> {

	public TrafficCardListRequest(boolean needSession, ActivityDelegate activityDelegate, TrafficCardListParam param,
			ErrorCallback<CardResult> callback) {
		super(needSession, activityDelegate, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// CardResult stays visible to Gson through the anonymous TypeToken subclass.
		return new TypeToken<BaseResult<CardResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/trafficCard/list";
	}

}

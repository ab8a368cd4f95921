/*
 * Posts a caller-chosen parameter to /countryRegionAreaCode/getAreaCodeInfo. The class is generic
 * in both its parameter and callback types, but getResponseType always names the same reply shape:
 * a BaseResult whose payload maps string keys to lists of GetAreaCodeItemResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetAreaCodeItemResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 获取地区等信息接口请求
 */
public class GetAreaCodeInfoRequest<P, T> extends BaseApiRequest<P, T> {

	public GetAreaCodeInfoRequest(boolean needSession, ActivityDelegate activity, P param, ErrorCallback<T> callback) {
		super(needSession, activity, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// The nested generics are captured by the anonymous TypeToken, so each list element has
		// GetAreaCodeItemResult as its declared type.
		return new TypeToken<BaseResult<Map<String, List<GetAreaCodeItemResult>>>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/countryRegionAreaCode/getAreaCodeInfo";
	}

}

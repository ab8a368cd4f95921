/*
 * Reports a bind order id to /bank/bindCardCallBack by POST and expects a BaseResult with a
 * BindCardCallBackResult. The caller's OneParam is not sent as it is: the constructor turns its
 * single string into a one-entry map before BaseApiRequest sees it.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.OneParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.BindCardCallBackResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑卡返回结果接口
 */
public class BindCardCallBackRequest extends BaseApiRequest<Map<String, String>, BindCardCallBackResult> {

	public BindCardCallBackRequest(boolean needSession, ActivityDelegate activityDelegate, OneParam param,
			ErrorCallback<BindCardCallBackResult> callback) {
		// The map comes from a static helper because Java allows no instance method calls before
		// super. A null param throws NullPointerException here.
		super(needSession, activityDelegate, buildBindOrderParams(param.getParam()), callback);
	}

	/**
	 * Wraps the id under the key bindOrderId, so A1 becomes {bindOrderId=A1}. A null id is kept as
	 * a null value, which HashMap allows.
	 */
	private static Map<String, String> buildBindOrderParams(String bindOrderId) {
		Map<String, String> map = new HashMap<>();
		map.put("bindOrderId", bindOrderId);
		return map;
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		return new TypeToken<BaseResult<BindCardCallBackResult>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/bank/bindCardCallBack";
	}

}

/*
 * Posts an UpdateNoticeStatusParam to /systemNotice/updateNoticeStatus and reads the reply as a
 * BaseResult with an untyped Object payload. The constructor hands its arguments unchanged to
 * BaseApiRequest, and the three overrides only supply the fixed method, reply type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.UpdateNoticeStatusParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 更新通知消息状态接口
 * 
 *
 */
public class UpdateNoticeStatusRequest extends BaseApiRequest<UpdateNoticeStatusParam, Object> {

	public UpdateNoticeStatusRequest(boolean needSession, ActivityDelegate activity, UpdateNoticeStatusParam param,
			ErrorCallback<Object> callback) {
		super(needSession, activity, param, callback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected Type getResponseType() {
		// With Object as the type argument, no specific payload class is named.
		return new TypeToken<BaseResult<Object>>() {
		}.getType();
	}

	@Override
	protected String getPath2() {
		return "/systemNotice/updateNoticeStatus";
	}

}

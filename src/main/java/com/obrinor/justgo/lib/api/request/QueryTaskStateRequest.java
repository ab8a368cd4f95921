/*
 * Posts to the customer task status path and parses the reply as BaseResult<QueryTaskStateResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 * 查询用户的任务状态   P:Object  V:QueryTaskStateResult
 */
public class QueryTaskStateRequest extends BaseApiRequest<Object , QueryTaskStateResult >{

	/**
	 * The parameter type is Object, so any value, null included, compiles here; what
	 * BaseApiRequest does with that value decides the request body.
	 */
	public QueryTaskStateRequest(boolean isShowLoading, ActivityDelegate delegate, Object requestParam,
			ErrorCallback<QueryTaskStateResult> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}

	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // The TypeToken preserves QueryTaskStateResult inside BaseResult so Gson can build it at
		 // runtime.
		 return new TypeToken<BaseResult<QueryTaskStateResult>>() {}.getType();
    }
	
	@Override
    protected String getPath2() {
        return ApiPaths.queryTaskStatusByCustomerId;
    }
}

/*
 * Describes a POST call that sends an ActiveRuleParam to ApiPaths.queryActivityRule and expects
 * the reply wrapped as BaseResult<ActiveRuleResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.params.ActiveRuleParam;
import com.obrinor.justgo.lib.entity.result.ActiveRuleResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 *
 * 类描述: 查询可领取券信息   P:ActiveRuleParam	V:ActiveRuleResult
 */
public class ActiveRuleRequest extends BaseApiRequest<ActiveRuleParam , ActiveRuleResult>{

	public ActiveRuleRequest(boolean isShowLoading, ActivityDelegate delegate, ActiveRuleParam requestParam,
			ErrorCallback<ActiveRuleResult> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}
	

	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
		 // build ActiveRuleResult inside the envelope instead of an untyped map; a plain class
		 // literal would lose that type to erasure.
		 return new TypeToken<BaseResult<ActiveRuleResult>>() {}.getType();
    }
	

    @Override
    protected String getPath2() {
        return ApiPaths.queryActivityRule;
    }
    
}

/*
 * Posts an NFC RechargeRequest to the TSM sipCard path and reads a BaseResult<TsmRechargeResult>
 * through a ResultCallback.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TsmRechargeResult;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.weconexbaselibrary.http.HttpMethod;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 * 
 * 类描述: TSM sipCard	P:RechargeRequest V:TsmRechargeResult
 */
public class TsmSipCardRequest extends BaseResultRequest<RechargeRequest , TsmRechargeResult>{
	public TsmSipCardRequest(boolean isShowLoading, ActivityDelegate delegate, RechargeRequest requestParam,
			ResultCallback<TsmRechargeResult> resultCallback) {
		super(isShowLoading, delegate, requestParam, resultCallback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		 return HttpMethod.POST;
	}

	
	@Override
    protected Type getResponseType() {
		// Reuses TsmRechargeResult, the same payload type as TsmRechargeRequest, so changing that
		// class affects both calls.
		return new TypeToken<BaseResult<TsmRechargeResult>>() {}.getType();
	   }
	
	@Override
    protected String getPath2() {
        // Only the path separates this class from TsmRechargeRequest: it returns "/TSM/sipCard"
        // instead of "/TSM/recharge".
        return ApiPaths.tsmSipCard;
    }
}

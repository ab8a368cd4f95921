/*
 * Posts an NFC RechargeRequest to the TSM recharge path, reads BaseResult<TsmRechargeResult> and
 * reports through a ResultCallback.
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
 * 类描述: TSM 交通卡普通充值	P:RechargeRequest  V:TsmRechargeResult
 */
public class TsmRechargeRequest extends BaseResultRequest<RechargeRequest ,TsmRechargeResult>{
	/**
	 * Extends BaseResultRequest rather than BaseApiRequest, so its callback is a ResultCallback;
	 * TsmSipCardRequest uses the same parameter, result and callback types.
	 */
	public TsmRechargeRequest(boolean isShowLoading, ActivityDelegate delegate, RechargeRequest requestParam,
			ResultCallback<TsmRechargeResult> resultCallback) {
		super(isShowLoading, delegate, requestParam, resultCallback);
	}

	@Override
	public HttpMethod getHttpMethod() {
		 return HttpMethod.POST;
	}
	
	@Override
    protected Type getResponseType() {
		return new TypeToken<BaseResult<TsmRechargeResult>>() {}.getType();
    }
	
	@Override
    protected String getPath2() {
       // tsmRecharge is "/TSM/recharge", and this path is the only member that differs from
       // TsmSipCardRequest.
       return ApiPaths.tsmRecharge;
    }
}

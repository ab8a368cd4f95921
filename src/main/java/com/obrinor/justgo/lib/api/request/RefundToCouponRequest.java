/*
 * Posts a TsmRefundTrade to ApiPaths.refundToExchangeCoupon and accepts a reply whose payload is
 * not given a type.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.TsmRefundTrade;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 * 
 * 类描述: 兑换券订单读卡后写卡成功回调更新状态
 */
public class RefundToCouponRequest extends BaseApiRequest<TsmRefundTrade, Object>{
	public RefundToCouponRequest(boolean isShowLoading, ActivityDelegate delegate, TsmRefundTrade requestParam,
			ErrorCallback<Object> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}

	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // BaseResult<Object> lets Gson parse any payload into generic maps, lists and primitives,
		 // so only the envelope fields of BaseResult are typed.
		 return new TypeToken<BaseResult<Object>>() {}.getType();
    }
	
	@Override
    protected String getPath2() {
       // Uses the same /exchangeToCoupons prefix as ApiPaths.checkRefundRecord.
       return ApiPaths.refundToExchangeCoupon;
    }
}

/*
 * Posts a MyCanUseCouponParam to ApiPaths.queryMyCouponList and decodes the reply as
 * BaseResult<CouponResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.params.MyCanUseCouponParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 *
 * 类描述: 查询最可用的优惠券;	P：MyCanUseCouponParam   V ：CouponResult
 */
public class MyCanUseCouponRequest extends BaseApiRequest<MyCanUseCouponParam , CouponResult >{

	public MyCanUseCouponRequest(boolean isShowLoading, ActivityDelegate delegate, MyCanUseCouponParam requestParam,
			ErrorCallback<CouponResult> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}
	
	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // CouponResult is also the payload type of CouponTicketListRequest, so both calls hand
		 // the same result class to their callbacks; the TypeToken keeps that nested type for
		 // Gson.
		 return new TypeToken<BaseResult<CouponResult>>() {}.getType();
    }
	
	@Override
    protected String getPath2() {
        // Resolves to "/kstore/coupon/queryMyCouponList", under the same /kstore/coupon prefix as
        // queryTicketList.
        return ApiPaths.queryMyCouponList;
    }
    
}

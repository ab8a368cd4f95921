/*
 * Sends a CouponParam by POST to the queryTicketList path and reads the answer as a BaseResult
 * carrying a CouponResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.params.CouponParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 * 优惠列表查询
 */
public class CouponTicketListRequest extends BaseApiRequest<CouponParam , CouponResult >{

    public CouponTicketListRequest(boolean isShowLoading, ActivityDelegate delegate, CouponParam requestParam, ErrorCallback<CouponResult> errorCallback) {
        super(isShowLoading, delegate, requestParam, errorCallback);
    }


    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
         // Builds the full BaseResult<CouponResult> type for Gson. MyCanUseCouponRequest reads the
         // same CouponResult shape, so a field change in that class affects both requests.
         return new TypeToken<BaseResult<CouponResult>>() {}.getType();
    }


    @Override
    protected String getPath2() {
        // Reads the constant, so editing ApiPaths.queryTicketList moves this request as well once
        // it is recompiled.
        return ApiPaths.queryTicketList;
    }
}

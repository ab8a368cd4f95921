/*
 * Requests the list of coupons with a TicketListParam and expects a TicketListResult wrapped in
 * BaseResult, always over POST.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.TicketListParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TicketListResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 获取卡券 <br>
 */
public class CouponInfosRequest extends BaseApiRequest<TicketListParam, TicketListResult> {
    public CouponInfosRequest(boolean isShowDialog,
                              ActivityDelegate depends,
                              TicketListParam ticketListParam,
                              Callback2<TicketListResult> resultCallback) {
        // Unlike most sibling requests this one takes a Callback2 rather than an ErrorCallback;
        // either kind goes to the same BaseApiRequest constructor argument without change.
        super(isShowDialog, depends, ticketListParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The generic type is captured through an anonymous TypeToken so the nested
        // TicketListResult survives erasure.
        return new TypeToken<BaseResult<TicketListResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/couponPlatform/queryCouponInfos";
    }
}

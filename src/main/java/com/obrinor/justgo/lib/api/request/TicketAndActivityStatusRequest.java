/*
 * Queries the status of coupons and whether an activity is over. It posts an untyped parameter and
 * reads a QueryNianHuiResult inside BaseResult, which reaches a Callback2.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryNianHuiResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 查询卡券及活动结束状态 <br>
 */
public class TicketAndActivityStatusRequest extends BaseApiRequest<Object, QueryNianHuiResult> {

    public TicketAndActivityStatusRequest(boolean isShowDialog,
                                  ActivityDelegate depends,
                                  Object an,
                                  Callback2<QueryNianHuiResult> resultCallback) {
        // The parameter named an may be any Object and is forwarded unchanged to BaseApiRequest.
        super(isShowDialog, depends, an, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps QueryNianHuiResult visible to Gson at runtime.
        return new TypeToken<BaseResult<QueryNianHuiResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/activity/getTicketAndActivityOverStatus";
    }
}

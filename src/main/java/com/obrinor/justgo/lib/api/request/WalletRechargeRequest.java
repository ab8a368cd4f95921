/*
 * Posts a WalletRechargeParam to /order/accountDeposit. The callback receives an untyped Object,
 * and the path is not named after the class.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.WalletRechargeParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class WalletRechargeRequest extends BaseApiRequest<WalletRechargeParam, Object> {
    public WalletRechargeRequest(boolean showLoading, ActivityDelegate activityDelegate,
                                 WalletRechargeParam walletRechargeParam, ErrorCallback<Object> callback) {
        // The loading flag, delegate, param and callback pass straight to BaseApiRequest.
        super(showLoading, activityDelegate, walletRechargeParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The raw BaseResult token carries no generic argument, so the payload type is not
        // restated here.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/order/accountDeposit";
    }
}

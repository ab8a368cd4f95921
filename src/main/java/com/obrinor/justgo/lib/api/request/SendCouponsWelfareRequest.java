/*
 * Posts an arbitrary Object parameter to ApiPaths.sendCouponsWelfare and reads the reply as
 * BaseResult<NianHuiResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.NianHuiResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

public class SendCouponsWelfareRequest extends BaseApiRequest<Object , NianHuiResult> {

    /**
     * Unlike the sibling requests, it takes a Callback2 rather than an ErrorCallback, so it relies
     * on a BaseApiRequest constructor overload that accepts that callback type.
     */
    public SendCouponsWelfareRequest(boolean isShowLoading, ActivityDelegate delegate, Object requestParam, Callback2<NianHuiResult> callback) {
        super(isShowLoading, delegate, requestParam, callback);
    }


    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
         // The TypeToken keeps NianHuiResult visible to Gson past erasure.
         return new TypeToken<BaseResult<NianHuiResult>>() {}.getType();
    }


    @Override
    protected String getPath2() {
        return ApiPaths.sendCouponsWelfare;
    }

}

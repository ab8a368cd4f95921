/*
 * Posts a WXSignParam to /jgTrafficCard/jgSigning and expects a BaseResult wrapping a
 * WXSignResult, the type the Callback2 is declared for. The constructor passes its arguments
 * unchanged to BaseApiRequest, and the overrides fix the method, reply type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.WXSignParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WXSignResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 微信签约信息获取接口请求
 *
 */
public class WxSignRequest extends BaseApiRequest<WXSignParam, WXSignResult> {

    public WxSignRequest(boolean needSession, ActivityDelegate activityDelegate, WXSignParam param,
                                  Callback2<WXSignResult> callback) {
        super(needSession, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps WXSignResult as the payload type at runtime.
        return new TypeToken<BaseResult<WXSignResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/jgTrafficCard/jgSigning";
    }

}

/*
 * Submits a real-name verification by posting a TencentRealNameParam, and decodes a
 * TencentRealNameResult from the BaseResult envelope that reaches an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.TencentRealNameParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TencentRealNameResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 腾讯实名认证接口 <br>
 */
public class TencentRealNameRequest extends BaseApiRequest<TencentRealNameParam, TencentRealNameResult> {

    public TencentRealNameRequest(boolean isShowDialog,
                                  ActivityDelegate depends,
                                  TencentRealNameParam parameter,
                                  ErrorCallback<TencentRealNameResult> resultCallback) {
        // Nothing is checked or stored here; the four arguments pass to BaseApiRequest in order.
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken anonymous subclass preserves the nested result type for Gson at runtime.
        return new TypeToken<BaseResult<TencentRealNameResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/realname/tencentRealName";
    }
}

/*
 * Posts a VerifyAuthCodeParam to /message/verifyAuthCode and reads the reply as BaseResult of
 * VerifyAuthResult. The result class name drops the word Code.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.VerifyAuthCodeParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.VerifyAuthResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class VerifyAuthCodeRequest extends BaseApiRequest<VerifyAuthCodeParam, VerifyAuthResult> {
    public VerifyAuthCodeRequest(boolean showLoading, ActivityDelegate activityDelegate,
                                 VerifyAuthCodeParam verifyAuthCodeParam, ErrorCallback<VerifyAuthResult> callback) {
        // The param and callback go straight to BaseApiRequest.
        super(showLoading, activityDelegate, verifyAuthCodeParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // VerifyAuthResult here must match the class's second type argument and the callback type.
        return new TypeToken<BaseResult<VerifyAuthResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/message/verifyAuthCode";
    }
}

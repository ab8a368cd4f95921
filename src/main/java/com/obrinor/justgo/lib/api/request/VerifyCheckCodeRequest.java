/*
 * Posts a VerifyCheckCodeParam to /message/verifyCheckCode with the reply typed as BaseResult of
 * VerifyCheckCodeResult. This is a separate endpoint from the /message/verifyAuthCode path used by
 * VerifyAuthCodeRequest, with its own param and result classes.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.VerifyCheckCodeParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.VerifyCheckCodeResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class VerifyCheckCodeRequest extends BaseApiRequest<VerifyCheckCodeParam, VerifyCheckCodeResult> {
    public VerifyCheckCodeRequest(boolean showLoading, ActivityDelegate activityDelegate,
                                  VerifyCheckCodeParam param, ErrorCallback<VerifyCheckCodeResult> callback) {
        // The param and callback pass through unchanged.
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // VerifyCheckCodeResult here must match the class's second type argument.
        return new TypeToken<BaseResult<VerifyCheckCodeResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/message/verifyCheckCode";
    }
}

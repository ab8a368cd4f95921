/*
 * Sends an arbitrary param object by POST to /member/checkPayPWD, and both the request and
 * response type arguments are Object.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class CheckPayPwdRequest extends BaseApiRequest<Object, Object> {
    public CheckPayPwdRequest(boolean showLoading, ActivityDelegate activityDelegate,
                              Object param, ErrorCallback<Object> callback) {
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The token names raw BaseResult with no type argument, so the envelope's payload type is
        // left unspecified, unlike the parameterized tokens in the sibling requests.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/checkPayPWD";
    }
}

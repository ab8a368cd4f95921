/*
 * Performs an activity sign-in by POST with an untyped Object parameter, and reads the answer as a
 * GoSignResult inside BaseResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GoSignResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 签到 <br>
 */
public class SignInActivityRequest extends BaseApiRequest<Object, GoSignResult> {

    public SignInActivityRequest(boolean isShowDialog,
                                   ActivityDelegate depends,
                                   Object SignInActivityParam,
                                   ErrorCallback<GoSignResult> resultCallback) {
        // SignInActivityParam here is a plain Object variable, not a type; it is forwarded as is.
        super(isShowDialog, depends, SignInActivityParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken subclass keeps GoSignResult as the runtime type argument.
        return new TypeToken<BaseResult<GoSignResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/activity/signInActivity";
    }
}

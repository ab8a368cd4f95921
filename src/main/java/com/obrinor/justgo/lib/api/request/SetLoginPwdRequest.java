/*
 * Posts a SetLoginPwdParam to /member/setLoginPwd. The callback type is Object and the response
 * token is the raw BaseResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SetLoginPwdParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class SetLoginPwdRequest extends BaseApiRequest<SetLoginPwdParam, Object> {
    public SetLoginPwdRequest(boolean showLoading, ActivityDelegate activityDelegate,
                              SetLoginPwdParam setLoginPwdParam, ErrorCallback<Object> callback) {
        super(showLoading, activityDelegate, setLoginPwdParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The raw BaseResult token carries no generic argument, so it does not restate the Object
        // result type from the class declaration.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/setLoginPwd";
    }
}

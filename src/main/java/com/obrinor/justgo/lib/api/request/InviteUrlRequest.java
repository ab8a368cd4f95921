/*
 * Asks the server to create an invitation link, sending an untyped Object parameter over POST and
 * reading an InviteURLResult wrapped in BaseResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.InviteURLResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 邀请地址  <br>
 */
public class InviteUrlRequest extends BaseApiRequest<Object, InviteURLResult> {

    public InviteUrlRequest(boolean isShowDialog,
                            ActivityDelegate depends,
                            Object aObject,
                            ErrorCallback<InviteURLResult> resultCallback) {
        // The parameter is typed Object, so any value the caller passes, including null, reaches
        // BaseApiRequest without a check in this class.
        super(isShowDialog, depends, aObject, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<InviteURLResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/invite/createInviteURL";
    }
}

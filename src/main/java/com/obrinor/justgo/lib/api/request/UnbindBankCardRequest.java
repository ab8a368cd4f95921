/*
 * Unbinds a bank card by posting a DeleteBankCardParam. The reply has no dedicated class, so the
 * payload is typed Object and reaches an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.DeleteBankCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 说    明：银行卡解绑请求<br>
 */
public class UnbindBankCardRequest extends BaseApiRequest<DeleteBankCardParam, Object> {

    public UnbindBankCardRequest(boolean isShowDialog,
                                 ActivityDelegate depends,
                                 DeleteBankCardParam deleteBankCardParam,
                                 ErrorCallback<Object> resultCallback) {
        super(isShowDialog, depends, deleteBankCardParam, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Only the BaseResult envelope is typed concretely; the Object argument leaves any data in
        // Gson's default JSON representation.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/bank/unbind";
    }
}

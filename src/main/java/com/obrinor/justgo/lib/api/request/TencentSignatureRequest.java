/*
 * Obtains a signature under the real-name path. It posts a SignatureParam and expects a
 * SignatureResult wrapped in BaseResult, which is delivered to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SignatureParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.SignatureResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 获取腾讯签名接口 <br>
 */
public class TencentSignatureRequest extends BaseApiRequest<SignatureParam, SignatureResult> {

    public TencentSignatureRequest(boolean isShowDialog,
                                   ActivityDelegate depends,
                                   SignatureParam parameter,
                                   ErrorCallback<SignatureResult> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // An anonymous TypeToken keeps SignatureResult as the runtime type argument of BaseResult,
        // which erasure would otherwise remove.
        return new TypeToken<BaseResult<SignatureResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        // The path shares the /realname prefix with the OCR and real-name requests.
        return "/realname/tencentSignature";
    }
}

/*
 * Posts a GetFaceSignParam to one of two sign/nonce paths, and both flows decode the reply as
 * BaseResult of GetFaceSignResult. The signType given at construction is read only in getPath2,
 * where it selects /ticket/sign/nonce for FACE_SIGN_TYPE or /microchinese/sign/nonce for
 * SERVICE_SIGN_TYPE.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GetFaceSignParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetFaceSignResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class FaceSignRequest extends BaseApiRequest<GetFaceSignParam, GetFaceSignResult> {

    public static final String FACE_SIGN_TYPE = "face_sign"; //人脸签名
    public static final String SERVICE_SIGN_TYPE = "service_sign"; //业务签名


    /**
     * This is set once in the constructor and decides the endpoint, not the body.
     */
    private String signType;

    public FaceSignRequest(String signType, boolean showLoading, ActivityDelegate activityDelegate,
                           GetFaceSignParam getFaceSignParam,
                           ErrorCallback<GetFaceSignResult> callback) {
        super(showLoading, activityDelegate, getFaceSignParam, callback);
        this.signType = signType;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<GetFaceSignResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        // equals is called on the constant, so a null signType yields false instead of throwing.
        // For example, the value face_sign returns /ticket/sign/nonce.
        if (FACE_SIGN_TYPE.equals(signType)) {
            return "/ticket/sign/nonce";
        } else if (SERVICE_SIGN_TYPE.equals(signType)) {
            return "/microchinese/sign/nonce";
        }
        // Any other value, including null, falls through to an empty path.
        return "";
    }
}

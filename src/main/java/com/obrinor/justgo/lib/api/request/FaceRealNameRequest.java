/*
 * Posts a FaceRealNameParam to "/realname/setAuthentication" through BaseApiRequest, with an
 * ErrorCallback typed to FaceRealNameResult. The overrides supply the method, the response type
 * and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.FaceRealNameParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.FaceRealNameResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: FaceRealNameRequest</p>
 */
public class FaceRealNameRequest extends BaseApiRequest<FaceRealNameParam, FaceRealNameResult> {

    /**
     * All constructor arguments are forwarded unchanged, and no field is kept in this class.
     */
    public FaceRealNameRequest(boolean needToken, ActivityDelegate delegate, FaceRealNameParam param, ErrorCallback<FaceRealNameResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous subclass records BaseResult<FaceRealNameResult> with its type argument,
        // which a class literal cannot express.
        return new TypeToken<BaseResult<FaceRealNameResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/realname/setAuthentication";
    }
}

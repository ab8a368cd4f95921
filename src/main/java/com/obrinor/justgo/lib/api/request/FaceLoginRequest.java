/*
 * Sends the face-login POST to "/faceswiping/userLoginByFace" with a FaceLoginParam through
 * BaseApiRequest. Results are reported through an ErrorCallback typed to FaceLoginResult, and the
 * overrides give the method, the response type and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.FaceLoginParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.FaceLoginResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: FaceLoginRequest</p>
 */
public class FaceLoginRequest extends BaseApiRequest<FaceLoginParam, FaceLoginResult> {

    /**
     * The four arguments go straight to BaseApiRequest, and the class adds no state of its own.
     */
    public FaceLoginRequest(boolean needToken, ActivityDelegate delegate, FaceLoginParam param, ErrorCallback<FaceLoginResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Gives the generic type BaseResult<FaceLoginResult>, so the response type keeps its type
        // argument despite erasure.
        return new TypeToken<BaseResult<FaceLoginResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/faceswiping/userLoginByFace";
    }
}

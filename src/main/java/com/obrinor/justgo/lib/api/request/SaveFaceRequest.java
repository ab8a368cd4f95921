/*
 * Posts a SaveFaceParam to /faceswiping/uploadFaceSrcPic with the reply typed as BaseResult of
 * SaveFaceResult. Unlike UploadPicRequest, it uses the single-param base constructor, so no
 * multipart file parts are built here.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SaveFaceParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.SaveFaceResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class SaveFaceRequest extends BaseApiRequest<SaveFaceParam, SaveFaceResult> {
    public SaveFaceRequest(boolean showLoading, ActivityDelegate activityDelegate,
                           SaveFaceParam param, ErrorCallback<SaveFaceResult> callback) {
        // The param goes to the base class as one object, with no field map split out.
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<SaveFaceResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/faceswiping/uploadFaceSrcPic";
    }
}

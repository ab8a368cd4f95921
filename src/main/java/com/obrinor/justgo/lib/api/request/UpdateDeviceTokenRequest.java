/*
 * Posts an UpdateDeviceTokenParam to /app/updateDeviceToken and treats the reply as a raw
 * BaseResult without a named payload. The constructor passes the session flag, delegate, parameter
 * and callback to BaseApiRequest unchanged, while the overrides supply the method, reply type and
 * path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.UpdateDeviceTokenParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 更新device token请求
 *
 * 上传客户端APP所在设备DeviceToken
 *
 */
public class UpdateDeviceTokenRequest extends BaseApiRequest<UpdateDeviceTokenParam, Object> {

    public UpdateDeviceTokenRequest(boolean needSession, ActivityDelegate activityDelegate, UpdateDeviceTokenParam param,
                               ErrorCallback<Object> callback) {
        super(needSession, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // A raw BaseResult, so the reply's data part has no declared class.
        return new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/app/updateDeviceToken";
    }

}

/*
 * Posts an RsaSignParam to /generateSign/rsaSign and decodes BaseResult of RsaSignResult, setting
 * only the method, response type and path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.RsaSignParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.RsaSignResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class RsaSignRequest extends BaseApiRequest<RsaSignParam, RsaSignResult> {
    public RsaSignRequest(boolean showLoading, ActivityDelegate activityDelegate,
                          RsaSignParam param, ErrorCallback<RsaSignResult> callback) {
        // This is a straight pass-through, and the class keeps no fields of its own.
        super(showLoading, activityDelegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // RsaSignResult here must match the class's second type argument.
        return new TypeToken<BaseResult<RsaSignResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/generateSign/rsaSign";
    }
}

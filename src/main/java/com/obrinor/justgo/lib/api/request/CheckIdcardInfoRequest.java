/*
 * Posts a CheckIdcardInfoParam to /realname/tencentCloudTwoFactorRealName. The result type
 * argument is Object, so the callback's payload carries no specific domain class.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.CheckIdcardInfoParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class CheckIdcardInfoRequest extends BaseApiRequest<CheckIdcardInfoParam, Object> {
    public CheckIdcardInfoRequest(boolean showLoading, ActivityDelegate activityDelegate,
                                  CheckIdcardInfoParam checkIdcardInfoParam, ErrorCallback<Object> callback) {
        super(showLoading, activityDelegate, checkIdcardInfoParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // BaseResult<Object> lets Gson decode whatever data the server returns into generic
        // structures such as maps, lists or primitives.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/realname/tencentCloudTwoFactorRealName";
    }
}

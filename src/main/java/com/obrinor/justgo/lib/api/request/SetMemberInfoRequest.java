/*
 * Posts a ChangeUserInfoParam to /member/setMemberInfo and expects a MemberInfoResult inside
 * BaseResult. The param class is named differently from this request, so look for
 * ChangeUserInfoParam when changing the body.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.ChangeUserInfoParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.MemberInfoResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class SetMemberInfoRequest extends BaseApiRequest<ChangeUserInfoParam, MemberInfoResult> {
    public SetMemberInfoRequest(boolean showLoading, ActivityDelegate activityDelegate,
                                ChangeUserInfoParam changeUserInfoParam,
                                ErrorCallback<MemberInfoResult> callback) {
        // The loading flag, delegate, param and callback pass through unchanged to BaseApiRequest.
        super(showLoading, activityDelegate, changeUserInfoParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // MemberInfoResult here must stay in step with the class's second type argument and the
        // callback type.
        return new TypeToken<BaseResult<MemberInfoResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/setMemberInfo";
    }
}

/*
 * Loads the service groups shown on the home screen, posting a BannerParam and expecting a
 * GroupResult wrapped in BaseResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.BannerParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GroupResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 首页服务分组接口 <br>
 */
public class ServiceGroupRequest extends BaseApiRequest<BannerParam, GroupResult> {

    public ServiceGroupRequest(boolean isShowDialog,
                               ActivityDelegate depends,
                               BannerParam parameter,
                               ErrorCallback<GroupResult> resultCallback) {
        // Arguments go to BaseApiRequest in the order they arrive, and the class adds no state of
        // its own.
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass preserves BaseResult<GroupResult> so the nested type is
        // not erased.
        return new TypeToken<BaseResult<GroupResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/app/home/serviceGroup";
    }
}

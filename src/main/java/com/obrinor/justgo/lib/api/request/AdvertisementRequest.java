/*
 * Describes one POST call for the home-page advertisement dialog. The constructor forwards the
 * dialog flag, host delegate, IndexDialogParam and callback to BaseApiRequest, and three overrides
 * fix the method, the response type and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.IndexDialogParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.IndexDialogResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 首页广告弹框接口 <br>
 */
public class AdvertisementRequest extends BaseApiRequest<IndexDialogParam, IndexDialogResult> {

    public AdvertisementRequest(boolean isShowDialog,
                                ActivityDelegate depends,
                                IndexDialogParam parameter,
                                ErrorCallback<IndexDialogResult> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // An anonymous TypeToken subclass keeps the full generic type
        // BaseResult<IndexDialogResult> at runtime, which a plain class literal would lose to
        // erasure.
        return new TypeToken<BaseResult<IndexDialogResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/app/home/advertisement";
    }
}

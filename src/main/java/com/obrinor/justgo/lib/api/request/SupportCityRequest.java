/*
 * Queries the list of cities the app supports, posting a SupportCityParam and expecting a
 * SupportCityResult in the BaseResult envelope.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SupportCityParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.SupportCityResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 获取支持城市列表 <br>
 */
public class SupportCityRequest extends BaseApiRequest<SupportCityParam, SupportCityResult> {


    public SupportCityRequest(boolean isShowDialog,
                                  ActivityDelegate depends,
                                  SupportCityParam parameter,
                                  ErrorCallback<SupportCityResult> resultCallback) {
        // The arguments are only forwarded; the dialog flag and delegate are not read anywhere in
        // this class.
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass records BaseResult<SupportCityResult> with its
        // argument, which a class literal cannot express.
        return new TypeToken<BaseResult<SupportCityResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/TSM/getAppSupportCity";
    }
}

/*
 * Applies for an offline QR code (申请脱机二维码) by POSTing a DownLoadBusCodeKeyParam to
 * "/jgTrafficCard/jgOfflineQRApply" through BaseApiRequest. The reply is declared as
 * BaseResult<DownLoadBusCodeResult> and is handed to a Callback2.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.DownLoadBusCodeKeyParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.DownLoadBusCodeResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: OfflineQrApplyRequest</p>
 * <p>Description: 申请脱机二维码</p>
 */
public class OfflineQrApplyRequest extends BaseApiRequest<DownLoadBusCodeKeyParam, DownLoadBusCodeResult> {


    /**
     * Forwards all four arguments to BaseApiRequest, and nothing is stored here.
     */
    public OfflineQrApplyRequest(boolean needToken, ActivityDelegate delegate, DownLoadBusCodeKeyParam param, Callback2<DownLoadBusCodeResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The type token keeps DownLoadBusCodeResult as the data type of the reply at run time.
        return new TypeToken<BaseResult<DownLoadBusCodeResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/jgTrafficCard/jgOfflineQRApply";
    }
}

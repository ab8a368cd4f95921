/*
 * Reports the outcome of a card write back to the server. A SyncWriteCardResultParam is posted,
 * and whatever the server answers is kept as an untyped Object and handed to a Callback2. The
 * constructor only forwards its arguments, and the three overrides return constants.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.SyncWriteCardResultParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 说    明：同步写卡结果<br>
 */
public class SyncWriteCardResultRequest extends BaseApiRequest<SyncWriteCardResultParam, Object> {
    /**
     * 构造函数
     *
     * @param isShowDialog     是否需要等待对话框
     * @param depends          依赖的页面
     * @param parameter        参数
     * @param resultCallback   结果回调
     */
    public SyncWriteCardResultRequest(boolean isShowDialog,
                                      ActivityDelegate depends,
                                      SyncWriteCardResultParam parameter,
                                      Callback2<Object> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    /**
     * @return 返回请求类型
     */
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    /**
     * @return 返回结果类型
     */
    @Override
    protected Type getResponseType() {
        // With Object as the argument, the reply's data is not mapped to any class; only the
        // BaseResult wrapper is given a concrete type here.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    /**
     * @return 返回接口名称
     */
    @Override
    protected String getPath2() {
        return "/order/syncWriteCardResult";
    }
}

/*
 * Lets a caller issue a POST to any path without writing a dedicated subclass. The path and the
 * response Type are passed in and stored, and the hook overrides return them instead of constants.
 */
package com.obrinor.justgo.lib.api.request;

import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 接口通用 <br>
 */
public class GenericRequest<P, T> extends BaseApiRequest<P, T> {

    private String path;
    /**
     * Returned as is by getResponseType. The fixed subclasses return BaseResult<X> built with a
     * TypeToken, so the matching value here is new TypeToken<BaseResult<X>>(){}.getType().
     */
    private Type resultType;

    public GenericRequest(boolean isShowDialog,
                          String path,
                          ActivityDelegate depends,
                          P parameter,
                          ErrorCallback<T> resultCallback,
                          Type resultType) {
        super(isShowDialog, depends, parameter, resultCallback);
        this.path = path;
        this.resultType = resultType;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return resultType;
    }

    @Override
    protected String getPath2() {
        return path;
    }
}

/*
 * The POST counterpart of the caller-configured request: the path and reply type come from
 * constructor arguments and are returned unchanged by the overrides. One constructor takes an
 * explicit reply Type; the other falls back to a raw BaseResult when the caller names no payload
 * class.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class GenericPostRequest<P, T> extends BaseApiRequest<P, T> {

    private String url;
    /**
     * Set once in either constructor and returned as is by getResponseType.
     */
    private Type  responseType;

    public GenericPostRequest(boolean needSession, ActivityDelegate activityDelegate, String url,
                              P param, ErrorCallback<T> callback,
                              Type responseType) {
        super(needSession, activityDelegate, param, callback);
        this.url = url;
        this.responseType = responseType;
    }

    /**
     * Without a responseType argument the reply is described as a raw BaseResult, so no payload
     * class is named for Gson.
     */
    public GenericPostRequest(boolean needSession, ActivityDelegate activityDelegate, String url, P param, ErrorCallback<T> callback) {
        super(needSession, activityDelegate, param, callback);
        this.url = url;
        this.responseType = new TypeToken<BaseResult>() {
        }.getType();
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return responseType;
    }

    @Override
    protected String getPath2() {
        return url;
    }
}

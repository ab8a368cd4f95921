/*
 * Describes a GET request whose path and reply type are chosen by the caller rather than fixed in
 * the class, so one class can serve any endpoint. The constructor hands the usual arguments to
 * BaseApiRequest and keeps url and responseType, which the overrides return unchanged.
 */
package com.obrinor.justgo.lib.api.request;

import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class GenericGetRequest<P, T> extends BaseApiRequest<P, T> {

    private String url;
    /**
     * Holds whatever Type the caller passed. No default is applied, unlike the shorter constructor
     * of GenericPostRequest.
     */
    private Type  responseType;

    public GenericGetRequest(boolean needSession, ActivityDelegate activityDelegate, String url,
                              P param, ErrorCallback<T> callback,
                              Type responseType) {
        super(needSession, activityDelegate, param, callback);
        this.url = url;
        this.responseType = responseType;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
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

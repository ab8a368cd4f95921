/*
 * Abstract pass-through subclass of BaseApiRequest that adds no members, so its subclasses must
 * still supply whatever BaseApiRequest leaves abstract.
 */
package com.obrinor.justgo.lib.api.request;

import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

/**
 *
 * 类描述: 基于param的基类
 */
public abstract class AbstractParamRequest<P, T> extends BaseApiRequest<P, T> {
    public AbstractParamRequest(boolean isShowLoading, ActivityDelegate delegate, P requestParam, ErrorCallback<T> errorCallback) {
        super(isShowLoading, delegate, requestParam, errorCallback);
    }
}

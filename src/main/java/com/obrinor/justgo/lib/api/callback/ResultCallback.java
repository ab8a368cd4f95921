package com.obrinor.justgo.lib.api.callback;

import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 类描述:请求成功时结果与响应码在onResult中返回，响应码以String形式返回{@link ErrorCallback}
 * <p>
 */
public abstract class ResultCallback<T> extends ErrorCallback<T> {

    /**
     * @param result 请求结果,可能为null
     * @param code   请求成功时的具体代码，如0000 ，8888等
     */
    public abstract void onResult(T result, String code);

    /**
     * Final and empty: BaseResultRequest sends success to onResult instead, so this is never the
     * success path.
     */
    @Override
    public final void onSuccess(T result) {

    }
}

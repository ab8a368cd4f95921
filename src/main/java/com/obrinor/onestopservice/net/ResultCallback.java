/*
 * Receives an asynchronous request's outcome: a result on success, or a description string and
 * exception on failure.
 */
package com.obrinor.onestopservice.net;

/**
 * 网络请求回调
 */
public interface ResultCallback<T> {

    public void onSuccess(T result);

    public void onFailure(String code, Exception ex);

}

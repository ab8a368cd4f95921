/*
 * Receives a request's outcome: parsed data, a transport failure, or a non-zero server code.
 */
package com.obrinor.onestopservice.data.action;

/**
 * 异步请求回调函数
 */
public interface ActionRequestCallback<T> {
    void onSuccess(T data);

    void onFailure(String code, Exception e);

    void onServerReturnError(String code, String msg);
}

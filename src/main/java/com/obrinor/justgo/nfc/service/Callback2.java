package com.obrinor.justgo.nfc.service;

/**
 * 异步回调接口, 用作为异步方法参数
 *
 * @param <T> 作为参数传入回调方法的类型, 如果没有参数传入返回, T为Void
 */
public interface Callback2<T> {

    /**
     * Receives null when T is Void.
     */
    void onSuccess(T result);

    void onFailure(String code, String errorMsg);
}

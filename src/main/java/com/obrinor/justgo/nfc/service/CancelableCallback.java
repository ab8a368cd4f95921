package com.obrinor.justgo.nfc.service;

/**
 * 可取消的回调
 *
 */
public interface CancelableCallback<T> extends Callback2<T> {
    /**
     * 取消异步操作
     */
    void cancel();
}

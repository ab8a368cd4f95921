/*
 * Bridges Callback2 and TsmCallback: the two-string onResult is forwarded to onFailure with the
 * retry count as the message, while onSuccess is final and has an empty body.
 */
package com.obrinor.justgo.nfc.service;

import com.obrinor.justgo.nfc.callback.TsmCallback;

public abstract class ResultCallback<T> implements Callback2<T>, TsmCallback<T> {

    public abstract void onResult(T value, boolean success);

    @Override
    public final void onSuccess(T value) {
    }

    /**
     * 响应码与重试次数（如6666）按失败回调，重试次数作为信息
     */
    @Override
    public void onResult(String code, String retryNum) {
        onFailure(code, retryNum);
    }
}

/*
 * A generic callback for TSM requests, where T is the value type passed to the first onResult.
 */
package com.obrinor.justgo.nfc.callback;

/**
 * TSM请求的回调：onResult(结果, 是否完成)；onResult(响应码, 重试次数)；onFailure(错误码, 信息)
 */
public interface TsmCallback<T> {

    void onResult(T value, boolean success);

    void onResult(String code, String retryNum);

    void onFailure(String code, String message);
}

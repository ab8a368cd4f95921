/*
 * Receives one of three outcomes: success, a server error, or a failure.
 */
package com.obrinor.weconexrequestsdk.callback;

public interface Callback2<T> {
    void onSuccess(T t);

    void onServerError(String error);

    void onFailure(String error, Exception e);
}

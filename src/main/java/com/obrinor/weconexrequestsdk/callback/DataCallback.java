/*
 * Callback2 variant whose onServerError throws IllegalArgumentException; errors go to onError,
 * which also carries code and data.
 */
package com.obrinor.weconexrequestsdk.callback;

public abstract class DataCallback<T> implements Callback2<T> {
    @Override
    public void onServerError(String error) {
        throw new IllegalArgumentException("Do not call this method[onServerReturnError(String error)]");
    }

    public abstract void onError(int code, String error, T data);
}

/*
 * ApiTask detects this type and calls onError with the code instead; onServerError is final and
 * throws if it is reached.
 */
package com.obrinor.weconexrequestsdk.callback;

public abstract class ErrorCallback<T> implements Callback2<T> {
    @Override
    public final void onServerError(String error) {
        throw new IllegalArgumentException("Do not call this method[onServerReturnError(String error)]");
    }

    public abstract void onError(int code, String error);
}

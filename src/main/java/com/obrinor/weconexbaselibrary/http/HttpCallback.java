/*
 * Receives a request's result, or the response text and exception on failure.
 */
package com.obrinor.weconexbaselibrary.http;

public interface HttpCallback<T> {
    void onSuccess(T data);
    void onFailure(String responseString, Exception error);

}

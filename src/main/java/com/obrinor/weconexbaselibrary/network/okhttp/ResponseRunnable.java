/*
 * Delivers a response's final text on the main thread by passing it to the owner's success handler
 * with the flag, callback and delegate kept in the ResponseCallback.
 */
package com.obrinor.weconexbaselibrary.network.okhttp;

class ResponseRunnable implements Runnable {

    final ResponseCallback responseCallback;
    final String responseText;

    ResponseRunnable(ResponseCallback responseCallback, String responseText) {
        this.responseCallback = responseCallback;
        this.responseText = responseText;
    }

    @Override
    public void run() {
        responseCallback.owner.onRequestSuccess(responseCallback.showDialog, responseCallback.callback, responseText, responseCallback.delegate);
    }
}

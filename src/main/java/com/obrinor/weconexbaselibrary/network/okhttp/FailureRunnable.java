/*
 * Carries a failed call's exception to the main thread, then hands it to the owning engine's error
 * handler along with the dialog flag, callback and delegate kept in the ResponseCallback.
 */
package com.obrinor.weconexbaselibrary.network.okhttp;

import java.io.IOException;

class FailureRunnable implements Runnable {

    final ResponseCallback responseCallback;
    final IOException exception;

    FailureRunnable(ResponseCallback responseCallback, IOException exception) {
        this.responseCallback = responseCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        responseCallback.owner.onRequestError(responseCallback.showDialog, responseCallback.callback, responseCallback.delegate, exception);
    }

}

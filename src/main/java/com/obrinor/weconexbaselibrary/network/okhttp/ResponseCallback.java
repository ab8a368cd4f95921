/*
 * Receives OkHttp's asynchronous outcome for one enqueued call and hands it to the main thread. A
 * failure is logged and wrapped in a FailureRunnable. A response is read to a string, passed
 * through the owner's two result hooks with the parsed headers, logged and wrapped in a
 * ResponseRunnable. Both runnables are posted to the owner class's shared main-thread handler.
 */
package com.obrinor.weconexbaselibrary.network.okhttp;

import com.obrinor.weconexbaselibrary.http.HttpCallback;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.network.params.NameValueList;

import app.ui.base.ActivityDelegate;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {

    final OkHttpRequest owner;
    final boolean showDialog;
    final HttpCallback callback;
    final ActivityDelegate delegate;

    ResponseCallback(OkHttpRequest owner, boolean showDialog, HttpCallback callback, ActivityDelegate delegate) {
        this.owner = owner;
        this.showDialog = showDialog;
        this.callback = callback;
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // Runs on an OkHttp worker thread, so here the error is only logged; it is reported on the
        // main thread.
        Logger.logError(owner.tag, e.getMessage());
        OkHttpRequest.mainHandler.post(new FailureRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Runs on a worker thread for any HTTP status; the body is read completely here, off the
        // main thread.
        String result = response.body().string();
        final NameValueList headers = owner.parseHeaders(response);
        String newResult = owner.buildUrl(headers, result);
        // fall back to the map-based hook when the list-based one left the result unchanged
        if (newResult.equals(result)) {
            newResult = owner.buildUrlWithParams(owner.toHeaderMap(headers), result);
        }
        Logger.logInfo(owner.tag, newResult);
        OkHttpRequest.mainHandler.post(new ResponseRunnable(this, newResult));
    }

}

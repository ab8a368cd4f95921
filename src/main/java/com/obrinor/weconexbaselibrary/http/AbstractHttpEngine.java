/*
 * Gives HttpEngine implementations shared completion handling, and routes body-based posts through
 * executeRequest with POST. Subclasses still supply the transport and the remaining interface
 * methods.
 */
package com.obrinor.weconexbaselibrary.http;

import com.obrinor.weconexbaselibrary.network.params.NameValueList;

import app.ui.base.ActivityDelegate;

public abstract class AbstractHttpEngine implements HttpEngine {

    @Override
    public void postWithBody(boolean loading, String url, ActivityDelegate activity, String tag, HttpRequestBody body, NameValueList file, HttpCallback<String> stringCallback) {
        executeRequest(HttpMethod.POST, loading, url, activity, tag, body, file, stringCallback);
    }

    @Override
    public void onRequestError(boolean loading, HttpCallback callback, ActivityDelegate activity, Exception e) {
        // The loading indicator is dismissed only when the request asked for one and a host
        // exists. The callback then receives an empty response string along with the exception.
        if (activity != null) {
            if (loading) {
                activity.dismissLoading();
            }
        }
        if (callback != null) {
            callback.onFailure("", e);
        }
    }

    @Override
    public void onRequestSuccess(boolean loading, HttpCallback callback, Object data, ActivityDelegate activity) {
        if (activity != null) {
            if (loading) {
                activity.dismissLoading();
            }
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}

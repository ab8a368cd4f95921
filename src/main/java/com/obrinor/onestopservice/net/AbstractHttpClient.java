/*
 * Base for HttpClient implementations that forwards results only when a callback is given and
 * funnels the two shorter POST overloads into post3, passing null for missing headers and files,
 * so a subclass handles every POST variant in its post3.
 */
package com.obrinor.onestopservice.net;

import java.util.Map;

public abstract class AbstractHttpClient implements HttpClient {

    @Override
    public void notifyFailure(ResultCallback callback, Exception result) {
        if (callback != null) {
            // The failure code passed here is an empty string, so ApiClient's wrapper substitutes
            // its default network message.
            callback.onFailure("", result);
        }
    }

    @Override
    public void notifySuccess(ResultCallback callback, Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void post1(String url, Map<String, String> params, ResultCallback<String> callback) {
        post2(url, params, (Map<String, String>) null, callback);
    }

    @Override
    public void post2(String url, Map<String, String> params, Map<String, String> headers,
                         ResultCallback<String> callback) {
        post3(url, params, headers, null, callback);
    }

}

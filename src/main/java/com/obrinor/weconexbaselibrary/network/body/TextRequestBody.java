/*
 * Wraps a string as an OkHttp body with a media type chosen by the caller, and sends an empty body
 * for null text; getText lets MultipartRequestBody decide whether to include it.
 */
package com.obrinor.weconexbaselibrary.network.body;

import com.obrinor.weconexbaselibrary.http.HttpRequestBody;

import okhttp3.RequestBody;

public class TextRequestBody extends HttpRequestBody {
    private final String text;

    public TextRequestBody(String mediaType, String text) {
        super(mediaType);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public RequestBody createRequestBody() {
        return RequestBody.create(mediaType, text == null ? "" : text);
    }
}

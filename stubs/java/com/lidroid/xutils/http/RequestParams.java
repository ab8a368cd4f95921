// Stand-in for xUtils RequestParams (charset and request body), written from this app's calls.
package com.lidroid.xutils.http;

import org.apache.http.entity.StringEntity;

public class RequestParams {
    private final String charset;
    private StringEntity bodyEntity;

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void setBodyEntity(StringEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public StringEntity getBodyEntity() {
        return bodyEntity;
    }

    public String getCharset() {
        return charset == null ? "UTF-8" : charset;
    }
}

/*
 * Describes one call for BaseRequest.execute: the params to send, the parsing callback and the
 * HTTP method; getPath defaults to empty and getResultClass to null.
 */
package com.obrinor.weconexrequestsdk.callback;

import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.BaseRequest;

public abstract class ApiRequest<T> {

    public abstract BaseRequest.RequestParams2 createParams();

    public abstract BaseRequest.ParsedCallback<T> createCallback();

    protected Class<T> getResultClass() {
        return null;
    }

    public String getPath() {
        return "";
    }

    public abstract HttpMethod getHttpMethod();

}

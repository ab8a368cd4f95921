/*
 * Defines what an ApiClient request supplies: a config, a parsing callback and an HTTP method. The
 * suffix defaults to empty and the entity class to null.
 */
package com.obrinor.onestopservice.data.action;

import com.obrinor.onestopservice.net.ApiClient;
import com.obrinor.onestopservice.net.HttpMethod;

public abstract class BaseActionRequest<T> {

    public abstract ApiClient.RequestConfig buildRequest();

    public abstract ApiClient.ParsingCallback<T> buildCallback();

    public abstract HttpMethod getMethod();

    public String getSuffix() {
        return "";
    }

    protected Class<T> getEntityClass() {
        return null;
    }
}

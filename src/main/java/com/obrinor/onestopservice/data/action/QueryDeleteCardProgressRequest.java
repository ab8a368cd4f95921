/*
 * Posts a QueryDeleteCardProgressParam, which gives card, phone and flow number, to a fixed route
 * and passes the parsed QueryProgressResult to the callback. The base class does the signing, the
 * JSON body and the reply routing.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.QueryDeleteCardProgressParam;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;
import com.obrinor.onestopservice.entity.result.QueryProgressResult;

import java.lang.reflect.Type;

/**
 * 注销进度查询
 */
public class QueryDeleteCardProgressRequest extends ActionRequest<QueryDeleteCardProgressParam, QueryProgressResult> {
    public QueryDeleteCardProgressRequest(QueryDeleteCardProgressParam bizContent, ActionRequestCallback<QueryProgressResult> callback) {
        super(bizContent, callback);
    }

    /**
     * Appended as written to the server URL from ObrinorOneStopInitializer. It must match the
     * server route.
     */
    @Override
    protected String getPath() {
        return "/ICS/webService/searchCardApply";
    }

    @Override
    protected Type getResultType() {
        // The captured generic type tells Gson to build QueryProgressResult as the response data
        // that the base class checks for code "0".
        return new TypeToken<OneStopBaseResult<QueryProgressResult>>() {
        }.getType();
    }

}

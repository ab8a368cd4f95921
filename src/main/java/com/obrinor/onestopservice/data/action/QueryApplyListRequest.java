/*
 * Sends a QueryApplyListParam to the searchCardAppealList route and hands the parsed
 * QueryApplyListResult to the callback. ActionRequest does the envelope, signature and code check.
 */
package com.obrinor.onestopservice.data.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.onestopservice.entity.params.QueryApplyListParam;
import com.obrinor.onestopservice.entity.result.OneStopBaseResult;
import com.obrinor.onestopservice.entity.result.QueryApplyListResult;

import java.lang.reflect.Type;

/**
 * 查询申诉历史
 */
public class QueryApplyListRequest extends ActionRequest<QueryApplyListParam, QueryApplyListResult> {
    public QueryApplyListRequest(QueryApplyListParam bizContent, ActionRequestCallback<QueryApplyListResult> callback) {
        super(bizContent, callback);
    }

    /**
     * Appended as written to the server URL from ObrinorOneStopInitializer. It must match the
     * server route.
     */
    @Override
    protected String getPath() {
        return "/ICS/webService/searchCardAppealList";
    }

    @Override
    protected Type getResultType() {
        // The TypeToken keeps QueryApplyListResult as the envelope's response type, so a success
        // callback gets that class and not an untyped map.
        return new TypeToken<OneStopBaseResult<QueryApplyListResult>>() {
        }.getType();
    }
}

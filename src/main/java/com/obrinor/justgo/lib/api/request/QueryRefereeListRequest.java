/*
 * Fetches the referee list (获取推荐人列表) by POSTing to "/invite/queryReferee". The parameter is typed
 * Object, so any body object can be given, and the reply BaseResult<QueryRefereeListResult> goes
 * to an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryRefereeListResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Description: 获取推荐人列表</p>
 */
public class QueryRefereeListRequest extends BaseApiRequest<Object, QueryRefereeListResult> {
    /**
     * Forwards the arguments unchanged to BaseApiRequest.
     */
    public QueryRefereeListRequest(boolean needToken, ActivityDelegate delegate, Object param, ErrorCallback<QueryRefereeListResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Records BaseResult<QueryRefereeListResult> with its type argument.
        return new TypeToken<BaseResult<QueryRefereeListResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/invite/queryReferee";
    }
}

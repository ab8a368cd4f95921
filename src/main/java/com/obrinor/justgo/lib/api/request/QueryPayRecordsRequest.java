/*
 * Queries payment records (查询缴费记录) by POSTing to "/lnt/queryPayRecords", and the reply
 * BaseResult<RecordListResult> reaches an ErrorCallback. The class's parameter type is Object,
 * while its constructor accepts only a QueryPayRecordsParam.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryPayRecordsParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.RecordListResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: QueryPayRecordsRequest</p>
 * <p>Description: 查询缴费记录</p>
 */
public class QueryPayRecordsRequest extends BaseApiRequest<Object, RecordListResult> {

    /**
     * The QueryPayRecordsParam goes to a base that expects Object, so it is accepted as it is.
     */
    public QueryPayRecordsRequest(boolean needToken, ActivityDelegate delegate, QueryPayRecordsParam param, ErrorCallback<RecordListResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The type token keeps RecordListResult as the data type at run time.
        return new TypeToken<BaseResult<RecordListResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/lnt/queryPayRecords";
    }
}

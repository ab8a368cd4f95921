/*
 * Queries points (积分查询) by POSTing a MileageParam to "/kstore/member/queryMileageByCustomer".
 * BaseApiRequest receives the arguments and an ErrorCallback typed to MileageResult, and the
 * overrides supply the method, the response type and the path.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.MileageParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.MileageResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: QueryMileageRequest</p>
 * <p>Description: 积分查询请求</p>
 */
public class QueryMileageRequest extends BaseApiRequest<MileageParam, MileageResult> {


    /**
     * All four arguments are forwarded unchanged.
     */
    public QueryMileageRequest(boolean needToken, ActivityDelegate delegate, MileageParam param, ErrorCallback<MileageResult> callback) {
        super(needToken, delegate, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass records BaseResult<MileageResult> with its type
        // argument.
        return new TypeToken<BaseResult<MileageResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/kstore/member/queryMileageByCustomer";
    }
}

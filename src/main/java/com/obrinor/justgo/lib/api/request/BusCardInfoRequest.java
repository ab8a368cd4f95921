/*
 * Sends a QueryBusCardInfoParam by POST to /TSM/queryCardInfo and maps the reply into
 * BusCardInfoResult inside a BaseResult envelope. It only supplies the method, response type and
 * path to BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.QueryBusCardInfoParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class BusCardInfoRequest extends BaseApiRequest<QueryBusCardInfoParam, BusCardInfoResult> {
    public BusCardInfoRequest(boolean showLoading, ActivityDelegate activityDelegate,
                              QueryBusCardInfoParam queryBusCardInfoParam,
                              ErrorCallback<BusCardInfoResult> callback) {
        super(showLoading, activityDelegate, queryBusCardInfoParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Both the BaseResult envelope and the BusCardInfoResult payload are named so the captured
        // Type describes the whole reply. Change them together with the class's generic argument
        // so the two don't disagree.
        return new TypeToken<BaseResult<BusCardInfoResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/TSM/queryCardInfo";
    }
}

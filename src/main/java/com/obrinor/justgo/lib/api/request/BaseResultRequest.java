/*
 * Turns a raw JSON response into a BaseResult wrapper and routes it to the request's callback by
 * response code. Six codes count as success and deliver the data field. Any other code is a
 * business error, reported with the code parsed as an int and the response description. Codes 0001
 * and 0004 also fire a broadcast first.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexrequestsdk.BaseRequest;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastManager;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

public abstract class BaseResultRequest<P, T> extends BaseApiRequest<P, T> {

    public BaseResultRequest(boolean isLoading, ActivityDelegate context, P params, ErrorCallback<T> callback) {
        super(isLoading, context, params, callback);
    }

    @Override
    public BaseRequest.ParsedCallback<BaseResult<T>> createCallback() {
        return new BaseRequest.ParsedCallback<BaseResult<T>>() {
            @Override
            protected BaseResult<T> parse(String result) {
                // Deserializes with the type from getResponseType, so the wrapper's payload type
                // follows that method.
                return (BaseResult<T>) JsonUtils.fromJson(result, getResponseType());
            }

            @Override
            public void onFailure(String errorCode, Exception ex) {
                if (callback != null) callback.onFailure(errorCode, ex);
            }

            @Override
            public void onSuccess(BaseResult<T> result) {
                // A null parse result goes to onFailure with a null code and a null exception.
                if (result == null) {
                    onFailure(null, null);
                    return;
                }
                // String.matches needs the whole code to equal one alternative, so "0000" passes
                // but "00001" does not.
                if (result.getResponseCode().matches("0000|8888|9002|9003|6666|5555")) {
                    // 服务器逻辑确认为正常情况，根据不同类型回调不同方法
                    if (callback != null) {
                        // ResultCallback's onSuccess is final and empty, so its subclasses receive
                        // onResult instead, which also carries the code, e.g. the data plus
                        // "8888".
                        if (callback instanceof ResultCallback) {
                            ((ResultCallback<T>) callback).onResult(result.getData(), result.getResponseCode() + "");
                        } else {
                            callback.onSuccess(result.getData());
                        }
                    }
                } else {
                    // 服务端业务逻辑错误回调
                    if (result.getResponseCode().matches("0004|0001")) {
                        // Codes 0004 and 0001 also broadcast from this request's view on dispatcher 4097,
                        // before the error callback runs.
                        BroadcastManager.getInstance().getDispatcher(4097).sendDefaultBroadcast(request.loadingView);
                    }
                    if (callback != null) {
                        // parseInt drops leading zeros, so a "0004" response reaches onError as 4.
                        if (callback instanceof ErrorCallback) {
                            ((ErrorCallback<T>) callback).onError(Integer.parseInt(result.getResponseCode()), result.getResponseDesc());
                        } else {
                            callback.onServerError(result.getResponseDesc());
                        }
                    }
                }
            }

        };
    }
}

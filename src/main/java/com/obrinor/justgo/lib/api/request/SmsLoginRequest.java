/*
 * Logs a member in by SMS (短信登录) by POSTing a MemberParam to "/member/sMSLogin", and supplies its
 * own ParsedCallback for the response. That callback parses the body with getResponseType and
 * rewrites the generic network-failure text according to connectivity. It treats codes 0000 and
 * 0032 as success, broadcasts for some other codes, and routes the remaining errors by the kind of
 * callback.
 */
package com.obrinor.justgo.lib.api.request;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.MemberParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.input.NetworkUtils;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastDispatcher;
import com.obrinor.weconexrequestsdk.broadcast.BroadcastManager;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.BaseRequest.ParsedCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * <p>Title: SmsLoginRequest</p>
 * <p>Description: 短信登录</p>
 */

public class SmsLoginRequest extends BaseApiRequest<MemberParam, MemberResult> {

    public SmsLoginRequest(boolean needToken, ActivityDelegate delegate, MemberParam param, ErrorCallback<MemberResult> callback) {
        super(needToken, delegate, param, callback);
    }

    /**
     * Returns a new ParsedCallback on each call, and that callback reports to the callback and
     * request fields of this request.
     */
    @Override
    public ParsedCallback<BaseResult<MemberResult>> createCallback() {
        return new ParsedCallback<BaseResult<MemberResult>>() {

            @Override
            public void onFailure(String errorMessage, Exception e) {
                if (callback != null) {
                    // Only the exact text "网络不给力，请重试" is rewritten: the server is blamed when a
                    // connection exists and the network when it does not. Any other message, null
                    // included, passes through unchanged.
                    if ("网络不给力，请重试".equals(errorMessage)) {
                        // Connectivity is read through the context of request.loadingView, so that
                        // view must be set when a failure arrives.
                        if (NetworkUtils.isNetworkConnected(request.loadingView.getContext())) {
                            callback.onFailure("服务器失踪啦，小主稍后再来~", e);
                        } else {
                            callback.onFailure("网络逃跑啦，快去把它追回来~", e);
                        }
                    } else {
                        callback.onFailure(errorMessage, e);
                    }
                }
            }

            @Override
            protected BaseResult<MemberResult> parse(String responseString) {
                // Uses the same type as getResponseType below, so changing that type changes what
                // onSuccess receives.
                return JsonUtils.fromJson(responseString, getResponseType());
            }

            @Override
            public void onSuccess(BaseResult<MemberResult> result) {
                // A null parse result is reported as a failure with a null message, and the
                // callback receives that null unchanged.
                if (result == null) {
                    onFailure(null, null);
                    return;
                }
                // String.matches requires the whole code to match, so "0032" counts as success but
                // "00320" does not.
                if (!result.getResponseCode().matches("0000|0032")) {
                    // After the 4097 broadcast, these codes still fall through to the error
                    // callback below.
                    if (result.getResponseCode().matches("0004|0001")) {
                        BroadcastDispatcher dispatcher = BroadcastManager.getInstance().getDispatcher(4097);
                        dispatcher.sendDefaultBroadcast(request.loadingView);
                    } else if (result.getResponseCode().matches("1111")) {
                        BroadcastDispatcher dispatcher = BroadcastManager.getInstance().getDispatcher(4098);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", result.getResponseDesc());
                        dispatcher.sendBroadcast(request.loadingView, bundle);
                        return;
                    }
                    if (callback != null) {
                        // ErrorCallback is tested before DataCallback. The code is parsed as an
                        // int, so "0004" becomes 4, and a code that is not a number makes
                        // Integer.parseInt throw a NumberFormatException.
                        if (callback instanceof ErrorCallback) {
                            ((ErrorCallback) callback).onError(Integer.parseInt(result.getResponseCode()), result.getResponseDesc());
                        } else if (callback instanceof DataCallback) {
                            ((DataCallback) callback).onError(Integer.parseInt(result.getResponseCode()), result.getResponseDesc(), result.getData());
                        } else {
                            callback.onServerError(result.getResponseDesc());
                        }
                    }
                    return;
                }
                if (callback != null) {
                    // Only the data part of the reply is passed on.
                    callback.onSuccess(result.getData());
                }
            }
        };
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<MemberResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/member/sMSLogin";
    }
}

/*
 * Posts a GetGameParam to /game/startGame and decodes the reply as BaseResult of GetGameResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GetGameParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetGameResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class StartGameRequest extends BaseApiRequest<GetGameParam, GetGameResult> {
    public StartGameRequest(boolean showLoading, ActivityDelegate activityDelegate,
                            GetGameParam getGameParam, ErrorCallback<GetGameResult> callback) {
        // This is a straight pass-through, and the class holds no state of its own.
        super(showLoading, activityDelegate, getGameParam, callback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // GetGameResult here must match the class's second type argument.
        return new TypeToken<BaseResult<GetGameResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/game/startGame";
    }
}

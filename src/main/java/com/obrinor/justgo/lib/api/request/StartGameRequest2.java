/*
 * Starts a game by posting a StartGameParam and decoding the reply as BaseResult<StartGameResult>,
 * which is delivered to an ErrorCallback. The class holds no fields of its own, and every override
 * returns a constant.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.StartGameParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.StartGameResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * 说    明：启动游戏<br>
 */
public class StartGameRequest2 extends BaseApiRequest<StartGameParam, StartGameResult> {

    /**
     * @param isShowDialog   是否显示加载中对话框
     * @param depends        依赖的Activity或者Fragment
     * @param parameter      参数
     * @param resultCallback 结果回调
     */
    public StartGameRequest2(boolean isShowDialog, ActivityDelegate depends, StartGameParam parameter, ErrorCallback<StartGameResult> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        // Each call builds a new anonymous TypeToken. The captured Type includes StartGameResult,
        // which Gson needs in order to decode the payload into that class rather than a generic
        // map.
        return new TypeToken<BaseResult<StartGameResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/game/startGame";
    }

}

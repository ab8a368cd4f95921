/*
 * Asks how many free trial plays of a game remain. Any object is posted as JSON to
 * /game/queryFreeGameTimes, and the reply's data is parsed as QueryGameFreeNumberResult for an
 * ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryGameFreeNumberResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * <p>
 * 描述：<br/>
 * 查询游戏试玩次数请求<br/>
 * 功能：<br/>
 * 1.查询游戏试玩次数请求内容<br/>
 *
 */

public class FreeGameTimesRequest extends BaseApiRequest<Object, QueryGameFreeNumberResult>
{

    /**
     * 初始化查询游戏试玩次数请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public FreeGameTimesRequest(boolean showLoading, ActivityDelegate loadingView, Object param,
                                ErrorCallback<QueryGameFreeNumberResult> callback)
    {
        // param is typed Object, so the caller decides what goes into the JSON body and the
        // signature.
        super(showLoading, loadingView, param, callback);
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        // The TypeToken keeps QueryGameFreeNumberResult as the data type for the base parser.
        return new TypeToken<BaseResult<QueryGameFreeNumberResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/game/queryFreeGameTimes";
    }
}

/*
 * Requests one page of the friend snapshot list. The page number from a OneParam is wrapped in a
 * one-entry map, posted as JSON to /snapshot/list, and the FriendCircleResult is passed to an
 * ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.OneParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.FriendCircleResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 描述：<br/>
 * 好友消息类型列表请求<br/>
 * 功能：<br/>
 * 1.查询好友消息类型列表请求<br/>
 */


public class SnapshotListRequest
        extends BaseApiRequest<Map<String, String>, FriendCircleResult>
{

    /**
     * 初始化好友消息类型列表请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public SnapshotListRequest(boolean showLoading, ActivityDelegate loadingView, OneParam param,
                               ErrorCallback<FriendCircleResult> callback)
    {
        // The map is built in a static helper because nothing can run before super; only the
        // OneParam's string is kept, not the OneParam itself.
        super(showLoading, loadingView, buildPageMap(param.getParam()), callback);
    }

    /**
     * 构建分页查询参数
     *
     * @param pageNo 页码
     * @return 分页查询参数
     */
    private static Map<String, String> buildPageMap(String pageNo)
    {
        Map<String, String> map = new HashMap<>();
        // The key is spelled pageNO and the value stays a string, so page "2" is sent as a JSON
        // object whose pageNO is "2".
        map.put("pageNO", pageNo);
        return map;
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        // The TypeToken keeps FriendCircleResult as the type of the data field.
        return new TypeToken<BaseResult<FriendCircleResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/snapshot/list";
    }
}

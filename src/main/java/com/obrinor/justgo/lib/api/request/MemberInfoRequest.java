/*
 * Loads the member's information by posting any object as JSON to /member/info and parsing the
 * reply's data as GetMemberInfoResult for an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetMemberInfoResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

/**
 * <p>
 * 描述：<br/>
 * "会员信息"请求<br/>
 * 功能：<br/>
 * 1."会员信息"查询请求<br/>
 *
 */

public class MemberInfoRequest
        extends BaseApiRequest<Object, GetMemberInfoResult>
{
    /**
     * 初始化会员信息请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public MemberInfoRequest(boolean showLoading, ActivityDelegate loadingView, Object param,
                             ErrorCallback<GetMemberInfoResult> callback)
    {
        // Uses the JSON-body constructor; the Object param is serialised and signed by the base
        // class unchanged.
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
        // The TypeToken keeps GetMemberInfoResult as the data type, so the base parser builds that
        // class.
        return new TypeToken<BaseResult<GetMemberInfoResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/member/info";
    }
}

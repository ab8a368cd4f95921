/*
 * Fetches one page of system notices. The constructor turns the page number string into a
 * single-entry map that becomes the POST parameter, and the reply is read as
 * BaseResult<SystemNoticeListResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.SystemNoticeListResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 说    明：获取系统通知列表<br>
 */
public class SystemNoticeListRequest extends BaseApiRequest<Map<String, String>, SystemNoticeListResult> {

    public SystemNoticeListRequest(boolean isShowDialog,
                                       ActivityDelegate depends,
                                       String current,
                                       ErrorCallback<SystemNoticeListResult> resultCallback) {
        // The map is built inside the super argument list, where only static code can run, because
        // the base constructor needs the parameter object before this instance exists.
        super(isShowDialog, depends, createPageParams(current), resultCallback);
    }

    private static Map<String, String> createPageParams(String pageNum){
        Map<String, String> params = new HashMap<>();
        // For a current value of "3" the map becomes {pageNum=3}; a null page number is stored as
        // a null value, which HashMap allows.
        params.put("pageNum", pageNum);
        return params;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<SystemNoticeListResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/systemNotice/list";
    }
}

/*
 * Uploads a friend snapshot: the caller's form fields and file parts go to the upload constructor
 * of BaseApiRequest and are posted to /snapshot/upload, with the outcome reported to an
 * ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：<br/>
 * 好友消息上传请求<br/>
 * 功能：<br/>
 * 1.提交好友消息上传请求<br/>
 *
 */

public class SnapshotUploadRequest extends BaseApiRequest<Map<String, String>, Object>
{

    /**
     * 初始化好友消息上传请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param formParams 表单参数
     * @param fileParts  图片部分
     */
    public SnapshotUploadRequest(boolean showLoading, ActivityDelegate loadingView, Map<String, String> formParams,
                                 List<MultipartRequestBody.FilePart> fileParts, ErrorCallback<Object> callback)
    {
        // If fileParts is null or empty, createParams falls back to a plain text body, and the
        // form fields are then not sent at all.
        super(showLoading, loadingView, formParams, fileParts, callback);
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        // BaseResult<Object> leaves the data field untyped, so success gives the callback whatever
        // the parser produced for it.
        return new TypeToken<BaseResult<Object>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/snapshot/upload";
    }
}

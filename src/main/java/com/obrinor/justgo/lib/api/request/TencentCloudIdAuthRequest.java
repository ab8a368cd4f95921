/*
 * Sends identity form fields and file parts as a multipart POST to a realname path and parses the
 * reply's data as WbCloundRealNameResult for an ErrorCallback.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * P is Object, but the upload constructor never sets param, so only formParams and fileParts shape
 * the multipart content besides the JSON text part.
 */
public class TencentCloudIdAuthRequest extends BaseApiRequest<Object, WbCloundRealNameResult>
{

    /**
     * 初始化请求参数
     *
     * @param showLoading 是否需要显示加载框
     * @param loadingView 加载视图
     * @param formParams 表单参数
     * @param fileParts  图片部分
     */
    public TencentCloudIdAuthRequest(boolean showLoading, ActivityDelegate loadingView, Map<String, String> formParams,
            List<MultipartRequestBody.FilePart> fileParts, ErrorCallback<WbCloundRealNameResult> callback)
    {
        // With null or empty fileParts, createParams sends just the text part and the form fields
        // are dropped.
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
        // The TypeToken keeps WbCloundRealNameResult as the data type for the base parser.
        return new TypeToken<BaseResult<WbCloundRealNameResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/realname/tencentCloudIdAuthenticateIdentity";
    }

}

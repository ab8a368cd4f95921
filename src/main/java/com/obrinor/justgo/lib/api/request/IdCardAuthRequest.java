/*
 * Uploads the front and back images of an ID card as a multipart POST to a realname path, and
 * hands the WbCloundRealNameResult to an ErrorCallback. The constructor turns the IdCardImageParam
 * into two file parts and passes them to the upload constructor of BaseApiRequest with no form
 * fields.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.IdCardImageParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * <p>
 * 描述：<br/>
 * 身份证图片上传请求<br/>
 * 功能：<br/>
 * 1.发送部分表单数据以及图片<br/>
 *
 */

public class IdCardAuthRequest
        extends BaseApiRequest<Object, WbCloundRealNameResult>
{
    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public IdCardAuthRequest(boolean showLoading, ActivityDelegate loadingView, IdCardImageParam param,
                             ErrorCallback<WbCloundRealNameResult> callback)
    {
        // formParams is null and the IdCardImageParam is not stored, so the multipart body holds
        // the two images beside the JSON text part that createParams always builds;
        // buildImageParts is static because it must run inside the super call.
        super(showLoading, loadingView, null, buildImageParts(param), callback);
    }

    /**
     * 构建图片部分到参数列表
     *
     * @param param 图片参数集合
     * @return 图片部分列表
     */
    private static List<MultipartRequestBody.FilePart> buildImageParts(IdCardImageParam param)
    {
        List<MultipartRequestBody.FilePart> fileParts = new ArrayList<>();

        // The media type is "image/" plus the text after the last dot of the file name, so
        // front.jpg gives image/jpg; for a name with no dot, lastIndexOf returns -1, substring
        // starts at 0, and the whole name becomes the subtype. The part is sent under the field
        // name cardFaceImage.
        MultipartRequestBody.FilePart frontPart =
                new MultipartRequestBody.FilePart(MediaType.parse("image/" + param.getFrontFile().getName().substring
                        (param.getFrontFile().getName().lastIndexOf(".") + 1)), param.getFrontFile(), param
                        .getFrontFile().getName(), "cardFaceImage");
        // The back image is built the same way but sent under the field name cardNationalImage.
        MultipartRequestBody.FilePart behindPart =
                new MultipartRequestBody.FilePart(MediaType.parse("image/" + param.getBehindFile().getName().substring
                        (param.getBehindFile().getName().lastIndexOf(".") + 1)), param.getBehindFile(), param
                        .getBehindFile().getName(), "cardNationalImage");

        // The front part is added before the back part, which fixes their order in the request.
        fileParts.add(frontPart);
        fileParts.add(behindPart);

        return fileParts;
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        return new TypeToken<BaseResult<WbCloundRealNameResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/realname/tencentCloudAuthenticateIdentityIdCard";
    }
}

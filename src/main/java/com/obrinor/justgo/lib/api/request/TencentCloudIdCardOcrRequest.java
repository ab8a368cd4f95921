/*
 * Sends an identity-card image for cloud OCR by POST and reads the recognised card data as
 * BaseResult<WbCloundIdCardInfo>. Unlike the sibling requests, it uses the BaseApiRequest
 * constructor that also takes a list of MultipartRequestBody.FilePart, and the text fields arrive
 * as a Map of strings.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundIdCardInfo;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Description : 腾讯云身份证OCR识别接口 <br>
 */
public class TencentCloudIdCardOcrRequest extends BaseApiRequest<Object, WbCloundIdCardInfo> {

    public TencentCloudIdCardOcrRequest(boolean isShowDialog,
                                        ActivityDelegate depends,
                                        Map<String, String> multipartRequestBody,
                                        List<MultipartRequestBody.FilePart> parts,
                                        ErrorCallback<WbCloundIdCardInfo> resultCallback) {
        // The declared parameter type is Object, so the Map of text fields fits that slot without
        // any conversion, while the file parts travel as a separate argument.
        super(isShowDialog, depends, multipartRequestBody, parts, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<WbCloundIdCardInfo>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/realname/tencentCloudIdCardOCR";
    }
}

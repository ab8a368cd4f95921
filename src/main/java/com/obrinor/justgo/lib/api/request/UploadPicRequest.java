/*
 * Uploads one picture as a multipart POST to /file/uploadPic. The constructor splits the
 * UploadPicParam into a text-field map holding fileType and a one-element list of file parts, then
 * hands both to a BaseApiRequest constructor that takes them separately. The reply is decoded as
 * BaseResult of UploadPicResult.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.UploadPicParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.UploadPicResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class UploadPicRequest extends BaseApiRequest<UploadPicParam, UploadPicResult> {

    public UploadPicRequest(boolean showLoading, ActivityDelegate activityDelegate,
                            UploadPicParam uploadPicParam, ErrorCallback<UploadPicResult> callback) {
        // Both helpers are static because they run inside super(...) before the instance exists.
        // Arguments are evaluated left to right, so a null uploadPicParam throws
        // NullPointerException in buildFieldParams first.
        super(showLoading, activityDelegate, buildFieldParams(uploadPicParam), buildFileParts(uploadPicParam),
                callback);
    }

    private static List<MultipartRequestBody.FilePart> buildFileParts(UploadPicParam params) {
        List<MultipartRequestBody.FilePart> fileParts = new ArrayList<>();
        File filePic = params.getFilePic();

        // Takes the text after the last dot as the image subtype. For "photo.jpg" the index is 5
        // and the length minus one is 8, so the suffix becomes "jpg".
        int index = filePic.getName().lastIndexOf(".");
        // This default applies when there is no dot (index -1), when the dot is first as in
        // ".hidden" (index 0), or when the dot is last as in "img." (index 3, not below 3).
        String suffix = "png";
        if (index > 0 && index < filePic.getName().length() - 1) {
            suffix = filePic.getName().substring(index + 1);
        }

        // The content type is "image/" plus the suffix, e.g. image/jpg, and OkHttp's
        // MediaType.parse returns null for a string it cannot parse. The file's own name and the
        // string "filePic" are passed with the file.
        MultipartRequestBody.FilePart filePart = new MultipartRequestBody.FilePart(
                MediaType.parse("image/" + suffix), filePic, filePic.getName(), "filePic");
        fileParts.add(filePart);
        return fileParts;
    }

    private static Map<String, String> buildFieldParams(UploadPicParam uploadPicParam) {
        Map<String, String> fieldParams = new HashMap<>();
        // fileType is the only text field, and a null from getFileType is stored as a null value.
        fieldParams.put("fileType", uploadPicParam.getFileType());
        return fieldParams;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResult<UploadPicResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/file/uploadPic";
    }
}

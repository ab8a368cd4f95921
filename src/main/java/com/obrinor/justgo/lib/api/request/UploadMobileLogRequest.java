/*
 * Uploads a log file by POST to /file/uploadMobileLog. The constructor splits one UploadFileParam
 * into a map of form fields and a list of FileParts and passes both to a BaseApiRequest
 * constructor that takes them separately. The same param is also kept in param2.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.UploadFileParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.UploadPicResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody.FilePart;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传手机日志请求
 */
public class UploadMobileLogRequest extends BaseApiRequest<UploadFileParam, Object> {

	private UploadFileParam param2;

	public UploadMobileLogRequest(boolean needSession, ActivityDelegate activity, UploadFileParam param,
			ErrorCallback<Object> callback) {
		// Both builders are static because Java permits no instance calls before super. A null
		// param, or a null file, throws NullPointerException here.
		super(needSession, activity, buildFormParams(param), buildFileList(param), callback);
		this.param2 = param;
	}

	/**
	 * 功能: 构建上传文件列表
	 */
	private static List<FilePart> buildFileList(UploadFileParam param) {

		List<FilePart> fileList = new ArrayList<>();
		// The list holds exactly one part, built from the file, the file's own name and the fixed
		// label fileLog.
		fileList.add(new FilePart(param.getFile(), param.getFile().getName(), "fileLog"));
		return fileList;
	}

	/**
	 * 功能: 构建form参数
	 */
	private static Map<String, String> buildFormParams(UploadFileParam param) {
		Map<String, String> map = new HashMap<>();
		// The type string is the only form field and is sent under the key type; a null type is
		// stored as a null value.
		map.put("type", param.getType());
		return map;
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
		return "/file/uploadMobileLog";
	}

}

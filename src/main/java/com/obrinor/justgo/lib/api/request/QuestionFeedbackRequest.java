/*
 * Posts a QuestionFeedbackParam to ApiPaths.saveCustomerFeedback and leaves the reply payload
 * untyped.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.params.QuestionFeedbackParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 * 保存客户反馈信息		/customerFeedback/save	post
 */
public class QuestionFeedbackRequest extends BaseApiRequest<QuestionFeedbackParam , Object >{

	public QuestionFeedbackRequest(boolean isShowLoading, ActivityDelegate delegate, QuestionFeedbackParam requestParam,
			ErrorCallback<Object> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}
	
	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // With Object as the payload type, Gson maps the data part to its generic forms, such as
		 // LinkedTreeMap for a JSON object, ArrayList for an array and Double for a number, so
		 // callers get no typed fields.
		 return new TypeToken<BaseResult<Object>>() {}.getType(); 
    }
	
	@Override
    protected String getPath2() {
       return ApiPaths.saveCustomerFeedback;
    }

}

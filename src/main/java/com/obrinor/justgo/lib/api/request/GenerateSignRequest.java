/*
 * Posts a GenerateSignParam to the RSA signing path and reads a BaseResult<GenerateSignResult>
 * back.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

/**
 * 添加通用签名		P：GenerateSignParam    V  ：GenerateSignResult
 */
public class GenerateSignRequest extends BaseApiRequest<GenerateSignParam , GenerateSignResult >{

	public GenerateSignRequest(boolean isShowLoading, ActivityDelegate delegate, GenerateSignParam requestParam,
			ErrorCallback<GenerateSignResult> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}
	
	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // The TypeToken keeps GenerateSignResult visible to Gson despite erasure.
		 return new TypeToken<BaseResult<GenerateSignResult>>() {}.getType();
    }
	
	@Override
    protected String getPath2() {
       // Returns a literal rather than ApiPaths.generateSignRsaSign, although the text is
       // identical. Changing that constant leaves this request on "/generateSign/rsaSign", so both
       // places must be edited together.
       return "/generateSign/rsaSign";
    }

}

/*
 * Posts a FootprintGetGiteParam to the footprint stations path and parses the reply as
 * BaseResult<FootprintGetGiteResult>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiPaths;
import com.obrinor.justgo.lib.entity.params.FootprintGetGiteParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.FootprintGetGiteResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.lang.reflect.Type;

import app.ui.base.ActivityDelegate;

public class FootprintStationsRequest extends BaseApiRequest<FootprintGetGiteParam , FootprintGetGiteResult >{
	
	public FootprintStationsRequest(boolean isShowLoading, ActivityDelegate delegate,
			FootprintGetGiteParam requestParam, ErrorCallback<FootprintGetGiteResult> errorCallback) {
		super(isShowLoading, delegate, requestParam, errorCallback);
	}

	@Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
	
	@Override
    protected Type getResponseType() {
		 // Gson needs the TypeToken's captured generic type to fill the nested
		 // FootprintGetGiteResult; without it, erasure would leave only BaseResult.
		 return new TypeToken<BaseResult<FootprintGetGiteResult>>() {}.getType();
    }
	
	@Override
    protected String getPath2() {
        // footprintStations holds "/footprint/stations", the same text as footprintStationsAlt and
        // footprintStationsAlt2. Only this field is read here, so edits to the other two do not
        // change this request.
        return ApiPaths.footprintStations;
    }
}

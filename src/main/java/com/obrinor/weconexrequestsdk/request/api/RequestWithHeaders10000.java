/*
 * Sends a multipart request made of a Params10000 model plus file parts, and delivers a parsed
 * DeviceInfo2 to its callback. Unlike the numbered tasks, it overrides buildHeaders so the headers
 * come from ParamSigner. The signer combines the app config, this task's API code, the config
 * token and the request body turned into a map.
 */
package com.obrinor.weconexrequestsdk.request.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexbaselibrary.network.body.MultipartRequestBody;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.AppConfig;
import com.obrinor.weconexrequestsdk.protocol.ParamSigner;
import com.obrinor.weconexrequestsdk.model.params.Params10000;
import com.obrinor.weconexrequestsdk.model.data.DeviceInfo2;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.util.JsonUtils;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RequestWithHeaders10000
        extends ApiTask<Params10000, DeviceInfo2> {

    public RequestWithHeaders10000(boolean showDialog, ActivityDelegate activityDelegate, Params10000 model,
                                   List<MultipartRequestBody.FilePart> parts, Callback2<DeviceInfo2> cb) {
        // The file parts go to the five-argument ApiTask constructor together with the model,
        // unlike the four-argument form the other tasks use.
        super(showDialog, activityDelegate, model, parts, cb);
    }

    @Override
    protected String getApiCode() {
        return "";
    }

    @Override
    protected ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        return new TypeToken<ApiResponse<DeviceInfo2>>() {
        }.getType();
    }

    @Override
    protected Map<String, String> buildHeaders(Context ctx, AppConfig config) {
        // A new signer is built on each call from the config passed in, so no signer state is kept
        // between requests.
        ParamSigner signer = new ParamSigner(config);
        // The config's token is what the signer receives in its userId argument.
        String userId = config.getToken();
        // body is the inherited request model; JsonUtils.toMap turns it into a raw Map that the
        // signer takes as its parameters.
        Map deviceParams = JsonUtils.toMap(body);
        // The map returned by buildParamsWithMap becomes the header map as-is, and getApiCode() is
        // part of the signer's input.
        return signer.buildParamsWithMap(ctx, getApiCode(), deviceParams, userId);
    }
}

/*
 * Binds API code 50035 to an ApiTask that sends a Params50035 body and delivers a PageResult of
 * RecordItem entries to its callback.
 */
package com.obrinor.weconexrequestsdk.request.api;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.callback.ApiTask;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import com.obrinor.weconexrequestsdk.model.params.Params50035;
import com.obrinor.weconexrequestsdk.model.data.RecordItem;
import com.obrinor.weconexrequestsdk.http.ApiResponse;
import com.obrinor.weconexrequestsdk.http.PageResult;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

public class Request50035 extends ApiTask<Params50035, PageResult<RecordItem>> {

    public Request50035(boolean showDialog, ActivityDelegate activityDelegate, Params50035 model, Callback2<PageResult<RecordItem>> cb) {
        super(showDialog, activityDelegate, model, cb);
    }

    @Override
    public String getApiCode() {
        return "50035";
    }

    @Override
    public ResultKind getResultKind() {
        return ResultKind.RESULT;
    }

    @Override
    protected Type createResultType() {
        // Both generic levels, PageResult and RecordItem, must be captured so Gson fills the page
        // with RecordItem objects rather than untyped maps.
        return new TypeToken<ApiResponse<PageResult<RecordItem>>>() {
        }.getType();
    }
}

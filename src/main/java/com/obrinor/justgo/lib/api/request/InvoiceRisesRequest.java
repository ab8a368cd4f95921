/*
 * Loads the list of invoice headers by POST with no typed parameter, decoding the reply as a
 * BaseResult holding List<InvoiceHead>.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.InvoiceHead;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description : 发票抬头列表请求 <br>
 */
public class InvoiceRisesRequest extends BaseApiRequest<Object, List<InvoiceHead>> {
    /**
     * 构造函数
     *
     * @param isShowDialog   是否显示对话框
     * @param depends        依赖的页面
     * @param parameter      参数
     * @param resultCallback 返回结果
     */
    public InvoiceRisesRequest(boolean isShowDialog, ActivityDelegate depends, Object parameter, Callback2<List<InvoiceHead>> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {

        // Two levels of generics are captured here; without the TypeToken, Gson would fill the
        // list with its default map objects instead of InvoiceHead instances.
        return new TypeToken<BaseResult<List<InvoiceHead>>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/invoice/invoiceRises";
    }
}

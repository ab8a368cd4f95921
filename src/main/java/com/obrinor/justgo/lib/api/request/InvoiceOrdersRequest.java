/*
 * Requests the orders available for invoicing. An LctOrdersParam is posted, the reply is read as
 * BaseResult<LctInvoiceOrderResult>, and the result is reported through a Callback2. The
 * constructor does nothing beyond forwarding its four arguments to BaseApiRequest.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.LctOrdersParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.LctInvoiceOrderResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 开票订单 <br>
 */
public class InvoiceOrdersRequest extends BaseApiRequest<LctOrdersParam, LctInvoiceOrderResult> {
    /**
     * 构造函数
     *
     * @param isShowDialog   是否显示对话框
     * @param depends        依赖的页面
     * @param parameter      参数
     * @param resultCallback 返回结果
     */
    public InvoiceOrdersRequest(boolean isShowDialog, ActivityDelegate depends, LctOrdersParam parameter, Callback2<LctInvoiceOrderResult> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType() {

        // A fresh anonymous TypeToken is built on each call; the resulting Type carries the nested
        // LctInvoiceOrderResult argument that erasure would otherwise drop.
        return new TypeToken<BaseResult<LctInvoiceOrderResult>>() {
        }.getType();
    }

    @Override
    protected String getPath2() {
        return "/invoice/invoiceOrders";
    }
}

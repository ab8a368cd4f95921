/*
 * Loads the list of electronic invoices already issued by posting a CheckMyInvoiceParam as JSON to
 * /invoice/myInvoices and parsing the data as CheckMyInvoiceResult.
 */
package com.obrinor.justgo.lib.api.request;

import app.ui.base.ActivityDelegate;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.params.CheckMyInvoiceParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckMyInvoiceResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;

import java.lang.reflect.Type;

/**
 * <p>
 * 描述：<br/>
 * 获取已开电子发票列表请求<br/>
 * 功能：<br/>
 * 1.获取已开电子发票列表<br/>
 *
 */

public class MyInvoicesRequest extends BaseApiRequest<CheckMyInvoiceParam, CheckMyInvoiceResult>
{
    /**
     * 初始化请求参数
     *
     * @param showLoading 是否显示加载框
     * @param loadingView 加载视图
     * @param param       当前参数
     */
    public MyInvoicesRequest(boolean showLoading, ActivityDelegate loadingView, CheckMyInvoiceParam param,
                             Callback2<CheckMyInvoiceResult> callback2)
    {
        // Unlike most requests here, it accepts any Callback2. A plain callback gets failing codes
        // only as onServerError with the description, while an ErrorCallback or DataCallback still
        // gets the numeric code.
        super(showLoading, loadingView, param, callback2);
    }

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    protected Type getResponseType()
    {
        // The TypeToken names CheckMyInvoiceResult so the base parser fills the data field with
        // it.
        return new TypeToken<BaseResult<CheckMyInvoiceResult>>()
        {
        }.getType();
    }

    @Override
    protected String getPath2()
    {
        return "/invoice/myInvoices";
    }
}

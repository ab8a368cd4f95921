/*
 * Retrieves the prompt text shown after a card has been read, using POST with an untyped
 * parameter. No result class is declared, so both the parameter and the payload are Object, and
 * the reply reaches a Callback2.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 读卡成功提示语 <br>
 */
public class ReadCardSuccessPageRequest extends BaseApiRequest<Object, Object> {

    /**
     * 构造函数
     *
     * @param isShowDialog     是否需要等待对话框
     * @param depends          依赖的页面
     * @param parameter        参数
     * @param resultCallback   结果回调
     */
    public ReadCardSuccessPageRequest(boolean isShowDialog,
                                    ActivityDelegate depends,
                                    Object parameter,
                                    Callback2<Object> resultCallback) {
        super(isShowDialog, depends, parameter, resultCallback);
    }

    /**
     * @return 返回请求类型
     */
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    /**
     * @return 返回结果类型
     */
    @Override
    protected Type getResponseType() {
        // Because the type argument is Object, the payload stays in Gson's generic form; when the
        // JSON is an object, for example, it arrives as a map of field names to values that the
        // callback must inspect itself.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    /**
     * @return 返回接口名称
     */
    @Override
    protected String getPath2() {
        return "/otherBusiness/readCardSuccessPage";
    }
}

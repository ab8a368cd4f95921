/*
 * Retrieves the explanatory text for attaching a card sticker. It sends an untyped parameter by
 * POST and hands an untyped payload to a Callback2, since neither side has a dedicated class.
 */
package com.obrinor.justgo.lib.api.request;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.weconexbaselibrary.http.HttpMethod;
import com.obrinor.weconexrequestsdk.callback.Callback2;
import app.ui.base.ActivityDelegate;

import java.lang.reflect.Type;

/**
 * Description : 贴卡文字说明 <br>
 */
public class StickerTipsPageRequest extends BaseApiRequest<Object, Object> {
    /**
     * 构造函数
     *
     * @param isShowDialog     是否需要等待对话框
     * @param depends          依赖的页面
     * @param parameter        参数
     * @param resultCallback   结果回调
     */
    public StickerTipsPageRequest(boolean isShowDialog,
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
        // The payload stays Object, so Gson produces its default values, such as maps, lists or
        // strings, and the callback has to interpret the structure.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }

    /**
     * @return 返回接口名称
     */
    @Override
    protected String getPath2() {
        return "/otherBusiness/stickerTipsPage";
    }
}

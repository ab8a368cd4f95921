package com.obrinor.justgo.lib.base;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 简单的请求回调，失败与错误信息直接提示<br/>
 * <p>
 * 业务回调继承后<br/>
 * 1.成功调用：onSuccess(T result)<br/>
 * 2.失败调用：onFailure(String error, Exception e)<br/>
 * 3.错误调用：onError(int errCode, String errMessage)
 * </p>
 *
 */

public class SimpleRequestCallback<T> extends ErrorCallback<T> {
    @Override
    public void onFailure(String error, Exception e) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        ToastUtils.showShort(errMessage);
    }

    @Override
    public void onSuccess(T result) {
    }
}

package com.obrinor.justgo.lib.utils.realname.api;

import android.app.Activity;

import com.obrinor.justgo.lib.utils.realname.RealNameCallback;

import app.ui.base.ActivityDelegate;

/**
 * 实名认证组件对外提供的接口
 *
 */

public interface RealNameService extends RealNameLauncher {

    /**
     * 开始扫码后进行实名认证操作
     *
     * @param activity 用于startActivity跳转的Activity
     */
    void startScanAndRealName(Activity activity, ActivityDelegate context, RealNameCallback callback);

    /**
     * 获取实名认证结果回调
     */
    RealNameCallback getCallback();
}

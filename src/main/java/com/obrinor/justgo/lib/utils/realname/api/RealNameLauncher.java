package com.obrinor.justgo.lib.utils.realname.api;

import android.app.Activity;
import android.content.Context;

import com.obrinor.justgo.lib.utils.facerealname.entity.RealNameParam;
import com.obrinor.justgo.lib.utils.realname.RealNameCallback;

import app.ui.base.BaseActivity;
import app.ui.base.ActivityDelegate;

/**
 * 实名认证组件交互的接口
 *
 */

public interface RealNameLauncher {

    /**
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 开始实名认证
     *
     * @param activity 认证用户 Activity
     * @param context  认证用户
     * @param param    实名认证参数
     * @param Callback 认证结果
     */
    void startRealName(BaseActivity activity, ActivityDelegate context, RealNameParam param, RealNameCallback Callback);

    /**
     * 开始身份证识别
     *
     * @param activity 认证用户 Activity
     * @param context  认证用户
     * @param callback 认证结果
     */
    void startIdCardScan(Activity activity, ActivityDelegate context, RealNameCallback callback);

}

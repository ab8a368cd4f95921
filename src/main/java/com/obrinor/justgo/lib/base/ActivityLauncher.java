/*
 * Contract for screens that open other activities behind a login check and expose an
 * ActivityDelegate host. BaseToolbarActivity and BaseToolbarFragment implement it.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;

import app.ui.base.ActivityDelegate;

public interface ActivityLauncher {

    /**
     * 安全的启动Activity，先进行了登陆检查
     *
     * @param intent 要启动Activity的Intent
     */
    void startActivitySafely(Intent intent);

    /**
     * 安全的启动Activity，先进行了登陆检查
     *
     * @param intent 要启动Activity的Intent
     */
    void startActivityForResultSafely(Intent intent, int requestCode);

    /**
     * In both implementations shown, this returns whether the stored user has a pay password, and
     * shows the set-pay-password dialog when there is none.
     */
    boolean checkLogin(Context context);

    ActivityDelegate getStatusHost();

    void startActivity(Intent intent);
}

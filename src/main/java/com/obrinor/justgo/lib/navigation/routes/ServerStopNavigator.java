/*
 * Opens StopServerActivity directly by class rather than through ActivityRouter, passing the url
 * and title as extras. It starts the screen from the delegate's context with task-clearing flags,
 * so it becomes the only activity in its task.
 */
package com.obrinor.justgo.lib.navigation.routes;

import android.content.Intent;

import app.ui.base.ActivityDelegate;
import com.obrinor.justgo.lib.ui.common.server.StopServerActivity;
import com.obrinor.weconexbaselibrary.module.Module;

/**
 * <pre>
 * 业务：停服页面跳转
 * 功能：打开停服提示页面
 * </pre>
 */
public class ServerStopNavigator extends Module {
    /**
     * 打开停服页面
     *
     * @param delegate ActivityDelegate
     * @param title    标题
     * @param url      期望打开的url
     */
    public void openStopServer(ActivityDelegate delegate, String title, String url) {
        Intent intent = new Intent(delegate.getContext(), StopServerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // NEW_TASK together with CLEAR_TASK discards the existing task before starting, so Back
        // cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        delegate.getContext().startActivity(intent);
    }
}

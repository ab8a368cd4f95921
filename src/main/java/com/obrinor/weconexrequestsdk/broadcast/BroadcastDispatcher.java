package com.obrinor.weconexrequestsdk.broadcast;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import app.ui.base.ActivityDelegate;

/**
 * 广播分发器
 */
public interface BroadcastDispatcher {

    /**
     * 发送不带Bundle的广播
     *
     * @param operator 操作者
     */
    public void sendDefaultBroadcast(ActivityDelegate operator);

    /**
     * 注册接收者
     *
     * @param operator        操作者
     * @param broadcastReceiver 广播接收者
     */
    public void register(ActivityDelegate operator, BroadcastReceiver broadcastReceiver);

    /**
     * 发送广播
     *
     * @param operator 操作者
     * @param bundle 携带参数
     */
    public void sendBroadcast(ActivityDelegate operator, Bundle bundle);

    /**
     * 取消注册接收者
     *
     * @param operator        操作者
     * @param broadcastReceiver 广播接收者
     */
    public void unregister(ActivityDelegate operator, BroadcastReceiver broadcastReceiver);
}

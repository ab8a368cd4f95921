package com.obrinor.justgo.nfc.operator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

/**
 * Registers receivers per Context and broadcasts to them. Instances come from OperatorFactory by
 * type.
 */
public interface Operator {

    /**
     * 注册回调
     *
     * @param context  服务context
     * @param callback 回调
     */
    void register(Context context, BroadcastReceiver callback);

    /**
     * 取消注册
     *
     * @param context  服务context
     * @param callback 回调
     */
    void unregister(Context context, BroadcastReceiver callback);

    /**
     * BroadcastOperator treats this the same as sendBroadcastWithExtras with null extras.
     */
    void sendBroadcast(Context serviceContext);

    void sendBroadcastWithExtras(Context serviceContext, Bundle extras);
}

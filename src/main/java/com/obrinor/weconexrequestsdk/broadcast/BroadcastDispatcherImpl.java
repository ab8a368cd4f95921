/*
 * Keeps at most one BroadcastReceiver per ActivityDelegate and uses each receiver's class name as
 * its broadcast action. register records the pair and registers the receiver on the delegate's
 * context. sendBroadcast sends an Intent for every recorded action through the sending delegate's
 * context. unregister drops the pair. A receiver is reached only after register, and an operator
 * must unregister before registering again.
 */
package com.obrinor.weconexrequestsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.obrinor.weconexbaselibrary.input.Logger;

import app.ui.base.ActivityDelegate;

import java.util.Map;

/**
 * 广播分发器
 */
class BroadcastDispatcherImpl implements BroadcastDispatcher {
    /**
     * Keyed by operator, so one operator holds one receiver. The same receiver class may still
     * appear under several operators.
     */
    private android.support.v4.util.ArrayMap<ActivityDelegate, BroadcastReceiver> receivers = new android.support.v4.util.ArrayMap<ActivityDelegate, BroadcastReceiver>();

    public BroadcastDispatcherImpl() {

    }

    @Override
    public void register(ActivityDelegate operator, BroadcastReceiver broadcastReceiver) {

        // The check is by operator only, so a second register for the same operator throws even
        // when the receiver differs.
        if (receivers.get(operator) != null) { // 同一操作者不允许重复注册
            throw new RuntimeException("当前Context已在此Operator注册过广播，广播操作为：" + BroadcastDispatcherImpl.class.getName());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(getReceiverAction(broadcastReceiver));
        // NOT_EXPORTED (API 33 onward) keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            operator.getContext().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            operator.getContext().registerReceiver(broadcastReceiver, filter);
        }
        // The pair is recorded only after registerReceiver returns, so the map lists only
        // receivers the platform accepted.
        receivers.put(operator, broadcastReceiver);
    }

    @Override
    public void unregister(ActivityDelegate operator, BroadcastReceiver broadcastReceiver) {

        // Only the operator's presence is checked. The receiver passed in, not the stored one, is
        // the one unregistered.
        if (receivers.get(operator) != null) {
            operator.getContext().unregisterReceiver(broadcastReceiver);
            receivers.remove(operator);
        }
    }

    @Override
    public void sendDefaultBroadcast(ActivityDelegate operator) {

        sendBroadcast(operator, null);
    }

    @Override
    public void sendBroadcast(ActivityDelegate operator, Bundle bundle) {

        // With no registered receivers nothing is sent, and the bundle is ignored.
        if (!receivers.isEmpty()) {
            Intent intent = new Intent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // One Intent is reused and its action is reset on each pass. If two operators
            // registered the same receiver class, that action is sent twice and each matching
            // receiver gets both.
            for (Map.Entry<ActivityDelegate, BroadcastReceiver> entry : receivers.entrySet()) {
                Logger.logError(BroadcastDispatcherImpl.class.getSimpleName(),
                        "发送广播：" + getReceiverAction(entry.getValue()));
                intent.setAction(getReceiverAction(entry.getValue()));
                operator.getContext().sendBroadcast(intent);
            }
        }
    }

    private String getReceiverAction(BroadcastReceiver broadcastReceiver) {

        return broadcastReceiver.getClass().getName();
    }
}

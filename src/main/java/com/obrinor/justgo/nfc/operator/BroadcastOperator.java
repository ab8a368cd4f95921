/*
 * Broadcast-based Operator that records at most one receiver per Context. Each receiver is
 * registered for an action equal to its own class name. Sending walks the records and stamps one
 * intent with each receiver's class name in turn.
 */
package com.obrinor.justgo.nfc.operator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;

/**
 * 广播
 */
class BroadcastOperator implements Operator {

    /**
     * Holds each Context and its receiver until unregister removes the entry.
     */
    private android.support.v4.util.ArrayMap<Context, BroadcastReceiver> receivers;

    public BroadcastOperator() {
        receivers = new android.support.v4.util.ArrayMap<>();
    }

    @Override
    public void register(Context context, BroadcastReceiver receiver) {
        // A second register for the same Context fails with a RuntimeException, even if the
        // receiver differs.
        if (receivers.get(context) != null) {
            throw new RuntimeException("当前Context已在此Operator注册过广播，广播操作为：" + BroadcastOperator.class.getName());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(receiver.getClass().getName());
        // NOT_EXPORTED (API 33 onward) keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receivers.put(context, receiver);
    }

    @Override
    public void unregister(Context context, BroadcastReceiver receiver) {
        // Does nothing when this Context has no recorded receiver, so a second call for the same
        // Context has no effect.
        if (receivers.get(context) != null) {
            context.unregisterReceiver(receiver);
            receivers.remove(context);
        }
    }


    @Override
    public void sendBroadcast(Context context) {
        sendBroadcastWithExtras(context, null);
    }

    @Override
    public void sendBroadcastWithExtras(Context context, Bundle extras) {
        // With no receivers recorded, no intent is sent at all.
        if (receivers.isEmpty()) {
            return;
        }

        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        for (Map.Entry<Context, BroadcastReceiver> entry : receivers.entrySet()) {
            // The same intent is reused, with only its action changing between sends. Two
            // receivers of the same class under different Contexts get matching actions, so each
            // of them receives both sends.
            intent.setAction(entry.getValue().getClass().getName());
            context.sendBroadcast(intent);
        }
    }

}

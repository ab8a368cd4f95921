// Stand-in for the Xiaomi MiPush SDK PushMessageReceiver: dispatches a MiPushMessage handed over in an intent
// (extra "key_message"; passThrough 1 = pass-through, else a clicked notification). Nothing is pushed by itself.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(MiPushMessage.KEY_MESSAGE);
        if (!(message instanceof MiPushMessage)) return;
        MiPushMessage m = (MiPushMessage) message;
        if (m.getPassThrough() == 1) onReceivePassThroughMessage(context, m);
        else onNotificationMessageClicked(context, m);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}

/*
 * IntentService base that passes each non-null intent, with the service as context, to the
 * subclass's onMessage on its worker thread, one intent at a time.
 */
package com.umeng;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * 友盟推送消息服务：每条到达的消息（intent的"body"）交给onMessage处理
 */
public abstract class ObrinorUmengMessageService extends IntentService {

    public ObrinorUmengMessageService() {
        super("ObrinorUmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}

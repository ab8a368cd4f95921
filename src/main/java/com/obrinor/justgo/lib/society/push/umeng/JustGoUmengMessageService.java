/*
 * Receives Umeng push payloads and turns them into notifications. The JSON in the "body" extra is
 * parsed into a UmengPushMessage, and both messageType and messageId extras must be present.
 * Title, text and custom data are then copied into a PushData tagged PushType.UMENG, which
 * PushNotifier displays and later dispatches. A message lacking either extra is logged and dropped
 * without a notification.
 */
package com.obrinor.justgo.lib.society.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.umeng.ObrinorUmengMessageService;
import com.obrinor.justgo.lib.push.PushNotifier;
import com.obrinor.justgo.lib.society.push.entity.PushData;
import com.obrinor.justgo.lib.society.push.entity.PushType;
import com.obrinor.justgo.lib.society.push.entity.UmengPushMessage;
import com.obrinor.justgo.nfc.util.NfcLogger;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

/**
 * 用于接收友盟推送过来的消息
 */
public class JustGoUmengMessageService extends ObrinorUmengMessageService {

    static final String TAG = "JustGoUmengMessageService";

    @Override
    public void onMessage(Context context, Intent intent) {
        // 处理友盟传过来的消息数据，组装成PushData，传递给
        // Notifier，用于显示通知和分发消息数据
        // 获取消息内容
        String message = intent.getStringExtra("body");
        Logger.logDebug(TAG, "onMessage+++++++++++++++++++++++" + message);
        // The TypeToken gives JsonUtils the target type for deserialising the raw body string.
        UmengPushMessage umengPushMessage = (UmengPushMessage) JsonUtils.fromJson(message,
                new TypeToken<UmengPushMessage>() {
                }.getType());
        String messageType = umengPushMessage.getStringExtra("messageType");
        String messageId = umengPushMessage.getStringExtra("messageId");
        // An empty or missing messageType or messageId ends handling here. The raw body is logged
        // first so the rejected payload can be inspected.
        if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageId)) {
            NfcLogger.logError(TAG, message);
            NfcLogger.logError(TAG, "messageType == null || messageId == null");
            return;
        }
        PushData pushData = new PushData();
        pushData.setPushType(PushType.UMENG);
        pushData.setTitle(umengPushMessage.body.title);
        pushData.setContent(umengPushMessage.body.text);
        // The body text serves as both the notification content and its ticker.
        pushData.setTicker(umengPushMessage.body.text);
        pushData.setMessageId(messageId);
        pushData.setMessageType(messageType);
        // The custom payload is re-serialised to a JSON string so PushData carries it as text.
        // When custom is null the data field is left unset.
        Object data = umengPushMessage.body.custom;
        if (data != null) {
            pushData.setData(JsonUtils.toJson(data));
        }
        PushNotifier.getInstance().showNotification(context, pushData);
    }
}

package com.obrinor.justgo.lib.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.justgo.lib.push.PushNotifier;
import com.obrinor.justgo.lib.society.push.entity.PushData;
import com.obrinor.justgo.lib.society.push.entity.PushType;
import com.obrinor.justgo.nfc.util.NfcLogger;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Receives Xiaomi push SDK callbacks. Clicked notifications are only logged. A pass-through
 * message must carry messageType and messageId extras. When both are present, it becomes a
 * PushData tagged XIAOMI and goes to PushNotifier, which shows it as a notification.
 */
public class XiaomiPushReceiver extends PushMessageReceiver {

    static final String TAG = "JustGoXiaomiPushMessageReceiver";


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Logger.logError("JustGoXiaomiPushMessageReceiver", "onNotificationMessageClicked+++++++++++++++++++++++" + message.getContent());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Logger.logError("JustGoXiaomiPushMessageReceiver", "onReceivePassThroughMessage+++++++++++++++++++++++" + message.getContent());
        String messageType = message.getExtra().get("messageType");
        String messageId = message.getExtra().get("messageId");
        // TextUtils.isEmpty treats both null and "" as missing, so either key being absent or
        // blank drops the message.
        if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageId)) {
            NfcLogger.log("JustGoXiaomiPushMessageReceiver", message.getContent());
            NfcLogger.log("JustGoXiaomiPushMessageReceiver", "messageType == null || messageId == null");
            // 缺少 messageType 或 messageId 时直接跳过
            return;
        }
        // 创建推送消息对象
        PushData data = new PushData();
        data.setPushType(PushType.XIAOMI);
        data.setTitle(message.getTitle());
        // The description serves as both content and ticker. The raw message content, which is the
        // payload, is kept in the data field instead.
        data.setContent(message.getDescription());
        data.setTicker(message.getDescription());
        data.setMessageId(messageId);
        data.setMessageType(messageType);
        data.setData(message.getContent());
        // The notifier receives the host context together with the fully built PushData.
        PushNotifier.getInstance().showNotification(context, data);
    }

}

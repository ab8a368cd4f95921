/*
 * Umeng message handler that logs the title of each notification and custom message it sees. Both
 * calls otherwise defer entirely to UmengMessageHandler's default behaviour. The private
 * buildNotification helper assembles an auto-cancelling notification with the app logo, the given
 * title, body and ticker, and the user's current default notification sound.
 */
package com.obrinor.justgo.lib.society.push.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.obrinor.justgo.lib.R;
import com.obrinor.weconexbaselibrary.input.Logger;

public class JustGoUmengPushMessageHandler extends UmengMessageHandler {


    /**
     * Returns the superclass notification unchanged; the override only adds a log line with the
     * message title.
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Logger.logError("JustGoUmengPushMessageHandler", "getNotification+++++++++++++++++++++++" + msg.title);
        return super.getNotification(context, msg);

    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        // Default custom-message handling runs first, and the title is logged afterwards.
        super.dealWithCustomMessage(context, uMessage);
        Logger.logError("JustGoUmengPushMessageHandler", "dealWithCustomMessage+++++++++++++++++++++++" + uMessage.title);
    }

    private Notification buildNotification(Context context, int requestCode, String title, String body, String ticker) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // setAutoCancel(true) dismisses the notification when tapped. The sound is the device's
        // current default notification ringtone, looked up through RingtoneManager.
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.logo)
                .setTicker(ticker)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
        return builder.getNotification();
    }
}

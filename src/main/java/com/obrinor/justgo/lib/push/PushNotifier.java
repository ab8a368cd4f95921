/*
 * Keeps a single PushNotifier that holds optional push handlers, turns incoming PushData into
 * notifications and reports push device tokens. showNotification splits by message type. Type 8 is
 * recorded against the device serial and starts a log upload, while any other type is shown only
 * to a logged-in user and only once per account. Both paths check PushMessageStore before saving,
 * so a repeated message id is ignored. registerDeviceTokens gathers whichever push tokens are
 * non-empty and sends them in one request.
 */
package com.obrinor.justgo.lib.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.UMengOperator;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.crash.CrashLogger;
import com.obrinor.justgo.lib.entity.params.UpdateDeviceTokenParam;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.log.LogUploadStarter;
import com.obrinor.justgo.lib.push.storage.PushMessageStore;
import com.obrinor.justgo.lib.push.xiaomi.XiaomiPushReceiver;
import com.obrinor.justgo.lib.society.push.entity.PushData;
import com.obrinor.justgo.lib.society.push.receiver.JustGoNotificationClickReceiver;
import com.obrinor.justgo.lib.society.push.umeng.JustGoUmengPushMessageHandler;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.xiaomi.XiaoMiPushInitializer;
import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送通知实现类
 */

public class PushNotifier {

    /**
     * Created lazily by getInstance and never replaced after that.
     */
    private static PushNotifier instance;
    /**
     * 小米推送处理器
     */
    private XiaomiPushReceiver pushHandler;
    /**
     *  友盟推送处理器
     */
    private JustGoUmengPushMessageHandler umengPush;

    private PushNotifier() {

    }

    public static PushNotifier getInstance() {
        if (instance == null) {
            instance = new PushNotifier();
        }
        return instance;
    }

    /**
     * 设置小米推送处理器
     */
    public void setPushHandler(XiaomiPushReceiver pushHandler) {
        this.pushHandler = pushHandler;
    }

    /**
     * 获取小米推送处理器
     */
    public XiaomiPushReceiver getPushHandler() {
        // When no handler has been set, a new receiver is built on every call and not stored, so
        // separate calls get separate instances until setPushHandler is used.
        return pushHandler == null ? new XiaomiPushReceiver() : pushHandler;
    }

    /**
     * 处理静默消息
     */
    @SuppressLint("HardwareIds")
    private synchronized void handleSilentMessage(Context context, PushData push) {
        // Deduplication is keyed by the device serial rather than an account, so silent messages
        // are handled even when nobody is logged in; a repeated message id starts no second
        // upload.
        if (!PushMessageStore.hasMessage(push.getMessageId(), Build.SERIAL)) {
            PushMessageStore.saveMessage(push, Build.SERIAL);
            LogUploadStarter.startLogUpload(context);
        }
    }

    /**
     * 获取友盟推送处理器
     */
    public JustGoUmengPushMessageHandler getUmengPush() {
        // As with getPushHandler, a fresh handler is returned on each call until setUmengPush
        // stores one.
        return umengPush == null ? new JustGoUmengPushMessageHandler() : umengPush;
    }

    /**
     * 设置友盟推送处理器
     */
    public void setUmengPush(JustGoUmengPushMessageHandler umengPush) {
        this.umengPush = umengPush;
    }

    /**
     * 显示通知栏<br>
     * 判断消息是否已接收，防止重复显示
     */
    public synchronized void showNotification(Context context, PushData push) {
        // Type 8 takes the silent path and never posts a notification; both this method and
        // handleSilentMessage lock the same instance, so the store check and save are not
        // interleaved.
        if(push.getMessageType().equals("8")) {
            handleSilentMessage(context, push);
        } else {
            // 通知前判断登录账号，未登录不通知
            String loginAccount = UserPref.getInstance(context).getMobile();
            // A null or empty mobile number means nobody is logged in. The message is then neither
            // saved nor shown, so the same message can still appear if it arrives again after
            // login.
            if (TextUtils.isEmpty(loginAccount)) {
                return;
            }

            // 是否有对应账号消息ID
            if (!PushMessageStore.hasMessage(push.getMessageId(), loginAccount)) {
                // 保存消息ID到对应账号下
                PushMessageStore.saveMessage(push, loginAccount);
            } else {
                Logger.logDebug(getClass().getSimpleName(), "推送消息已存在，message_id：" + push.getMessageId() + "，loginAccount："
                        + loginAccount);
                return;
            }

            Intent clickIntent = new Intent(context, JustGoNotificationClickReceiver.class);
            clickIntent.putExtra(PushData.NAME, push);
            // The notification id is the request code, so each notification keeps its own
            // PendingIntent with its own push.
            int notifyId = String.valueOf(push.getMessageId()).hashCode();
            // Example: message id "abc" gives "abc".hashCode() = 97*961 + 98*31 + 99 = 96354.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so the latest push is the one delivered.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // 通知栏
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 对 Android Notification 进行封装
            Notification.Builder mBuilder = new Notification.Builder(context);
            // Tapping the notification sends the broadcast to JustGoNotificationClickReceiver,
            // with the push attached under PushData.NAME; setAutoCancel then removes the
            // notification.
            mBuilder.setContentIntent(pendingIntent);
            // The notification id is derived from the message id, so different messages keep
            // their own notifications.
            Notification notification = mBuilder.setAutoCancel(true)
                    .setContentTitle(push.getTitle())
                    .setContentText(push.getContent())
                    .setSmallIcon(R.mipmap.logo)
                    .setTicker(push.getTicker())
                    .setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))
                    .getNotification();

            // 发送该通知
            notificationManager.notify(notifyId, notification);
        }
    }

    /**
     * 上报token到服务端
     */
    public void registerDeviceTokens(ActivityDelegate dele) {
        try {
            List<UpdateDeviceTokenParam.DeviceToken> deviceTokens = new ArrayList<>();

            UpdateDeviceTokenParam.DeviceToken xiaomiToken = new UpdateDeviceTokenParam.DeviceToken();
            xiaomiToken.setDeviceToken(XiaoMiPushInitializer.getInstance().getDeviceToken());
            // Both tokens use device type 2 and differ only in push type: 1 for the
            // XiaoMiPushInitializer token and 2 for the UMengOperator token.
            xiaomiToken.setDeviceType("2");
            xiaomiToken.setPushType("1");
            // An empty token is left out, so the list can hold zero, one or two entries, and the
            // request is still sent when it is empty.
            if (!TextUtils.isEmpty(xiaomiToken.getDeviceToken())) {
                deviceTokens.add(xiaomiToken);
            }

            UpdateDeviceTokenParam.DeviceToken umengToken = new UpdateDeviceTokenParam.DeviceToken();
            umengToken.setDeviceToken(UMengOperator.getMsgPushOperator().getDeviceToken());
            umengToken.setDeviceType("2");
            umengToken.setPushType("2");
            if (!TextUtils.isEmpty(umengToken.getDeviceToken())) {
                deviceTokens.add(umengToken);
            }

            UpdateDeviceTokenParam requestParam = new UpdateDeviceTokenParam();
            requestParam.setDeviceTokenList(deviceTokens);
            // Any exception thrown while reading tokens or sending the request is caught below and
            // stored through CrashLogger using the delegate's context.
            ServiceFactory.create(ApiService.class).updateDeviceToken(false, dele, requestParam, null);
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.saveCrash(dele.getContext(), e);
        }
    }

}

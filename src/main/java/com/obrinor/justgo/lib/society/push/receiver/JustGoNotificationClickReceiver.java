/*
 * Handles a tap on a push notification by reading the PushData carried in the intent and marking
 * that message read for the logged-in mobile number. If the app is in the foreground, the message
 * id goes straight to PushMessageHandler. Otherwise the app's launch activity is started with the
 * id in the "push_message_id" extra. isAppForeground decides between the two paths, scanning
 * running processes on newer API levels and the top task on older ones.
 */
package com.obrinor.justgo.lib.society.push.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.obrinor.justgo.lib.push.PushMessageHandler;
import com.obrinor.justgo.lib.push.storage.PushMessageStore;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.society.push.entity.PushData;
import com.obrinor.justgo.nfc.util.NfcLogger;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.util.List;

public class JustGoNotificationClickReceiver extends BroadcastReceiver {

    /**
     * Log tag used only for the NfcLogger debug lines in isAppForeground.
     */
    static final String TAG = "PushData";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 点击通知后，跳转到相应的主体页
        Logger.logError("JustGoNotificationClickReceiver", "onMessage+++++++++++++++++++++++");

        // The message id from this PushData drives both the read flag and whichever dispatch path
        // is taken below.
        PushData pushData = (PushData) intent.getSerializableExtra(PushData.NAME);
        String mobile = UserPref.getInstance(context).getMobile();
        // The read flag is stored per mobile number. With no logged-in user nothing is marked
        // read, but the message is still dispatched or launched.
        if (!TextUtils.isEmpty(mobile)) {
            // 设置当前推送信息为已读
            PushMessageStore.setReadFlag(pushData.getMessageId(), mobile, "1");
        }
        if (isAppForeground(context)) {
            // 应用在前台，直接处理
            PushMessageHandler pushMessageHandler = new PushMessageHandler();
            // A fresh handler per click; only the message id is passed, not the rest of the
            // PushData.
            pushMessageHandler.dispatchPushId(context, pushData.getMessageId());
        } else {
            // 应用不在前台，通知栏点击以后，应用显示到前台，并处理消息数据
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);
            launchIntent.putExtra("push_message_id", pushData.getMessageId());
            context.startActivity(launchIntent);
        }
    }

    /**
     * 当前应用是否处于前台
     *
     * @param context 上下文
     * @return 结果
     */
    private boolean isAppForeground(Context context) {
        boolean isApp = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Above KITKAT_WATCH (API 20), the result is true when any process with
        // IMPORTANCE_FOREGROUND lists this package in its pkgList. The break leaves only the inner
        // loop, so the outer scan continues, but isApp never goes back to false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            NfcLogger.logDebug(TAG, "=========>>>>> Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH");
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                //找到一个前台应用
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] temp = appProcess.pkgList;
                    for (String s : temp) {
                        //判断处于前台的是否为本应用
                        if (s.equals(context.getPackageName())) {
                            isApp = true;
                            break;
                        }
                    }
                }
            }
        } else {
            // On API 20 and below the running task list is used instead, with index 0 being the
            // frontmost task. The result is true only if that task's top activity belongs to this
            // package.
            NfcLogger.logDebug(TAG, "=========>>>>> Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH");
            //获取任务栈的信息
            List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(50);
            //返回最前面栈，也就是最前台
            ActivityManager.RunningTaskInfo runningTaskInfo = appTask.get(0);
            String packageName = runningTaskInfo.topActivity.getPackageName();
            isApp = packageName.equals(context.getPackageName());
        }
        NfcLogger.logDebug(TAG, "" + isApp);
        return isApp;
    }
}

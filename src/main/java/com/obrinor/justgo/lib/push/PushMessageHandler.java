package com.obrinor.justgo.lib.push;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.push.storage.PushMessageStore;
import com.obrinor.justgo.lib.society.push.entity.PushBusData;
import com.obrinor.justgo.lib.society.push.entity.PushData;
import com.obrinor.justgo.lib.society.push.entity.PushOrder;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

/**
 * Opens the page for a stored unread push message of the logged-in account.
 */
public class PushMessageHandler {

    static final String logTag = "PushData";

    /**
     * 根据消息id启动指定消息
     */
    public void dispatchPushId(Context context, String id) {
        // Nothing happens without a logged-in mobile. An empty id reads the account's next unread
        // message; otherwise that exact message is read.
        try {
            // 处理消息
            UserPref pref = UserPref.getInstance(context);
            String logAccount = pref.getMobile();
            if (TextUtils.isEmpty(logAccount)) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                new PushLaunchTask(context).execute(logAccount);
            } else { // 根据ID查询
                new PushLaunchTask(context).execute(logAccount, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(logTag, e.getMessage());
        }
    }

    /**
     * The argument count carries the mode: (account) or (account, id).
     */
    private class PushLaunchTask extends AsyncTask<String, Void, PushData> {
        Context context;

        PushLaunchTask(Context context) {
            this.context = context;

        }

        @Override
        protected PushData doInBackground(String... strings) {
            PushData push = null;
            // 延时500毫秒
            try {
                // Waits 500 ms before reading the store; an interrupt only ends the wait early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            // 有id进行ID消息查询
            if (strings.length == 2) {
                push = PushMessageStore.takeUnreadMessage(strings[0], strings[1]);
            } else {// 无id首页指定账号未读消息
                push = PushMessageStore.takeNextUnread(strings[0]);
            }
            return push;
        }

        @Override
        protected void onPostExecute(PushData push) {
            // No matching unread message means no navigation.
            if (push == null) {
                return;
            }
            // 打开跳转对应页面
            Intent intent = new Intent();
            // 订单详情
            if (!TextUtils.isEmpty(push.getMessageType()) && push.getMessageType().matches("1|2|5")) {
                // 解析数据
                PushOrder pushOrder = (PushOrder) JsonUtils.fromJson(push.getData(), new TypeToken<PushOrder>() {
                }.getType());
                // Types 1, 2 and 5 open the order detail. matches needs the whole type to fit, so
                // "12" is not treated as an order.
                intent.setClass(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
                intent.putExtra("mainOrderId", pushOrder.orderID);
                intent.putExtra("orderType", "1");

            } else if ("4".equals(push.getMessageType())) {// 公交资讯
                PushBusData pushBusData = (PushBusData) JsonUtils.fromJson(push.getData(), new TypeToken<PushBusData>() {
                }.getType());
                // Infosec 0 opens the bus news details and 1 opens discounts; both receive the
                // parsed data as "infoResult".
                if (pushBusData.getInfosec() == 0) {
                    intent.setClass(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_BUSPUSH_DETAILS));
                    intent.putExtra("infoResult", pushBusData);
                } else if (1 == pushBusData.getInfosec()) {
                    intent.setClass(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_DISCOUNTS_PUSH));
                    intent.putExtra("infoResult", pushBusData);
                }
            } else if ("6".equals(push.getMessageType())) {// 首页
                // 返回
                return;
            } else if ("7".equals(push.getMessageType())) {// 换领礼券
                // Type 7 opens the voucher page with no extras. Type 6 and any other type return
                // without navigation.
                intent.setClass(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_EXCHANGE_VOUCHER));
            } else {
                return;
            }
            // NEW_TASK is required when starting an Activity from a non-Activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 推送消息监听
     */
    public void onPushIntent(Context context, Intent intent) {
        // 根据消息ID消息详情
        if (intent.hasExtra("push_message_id")) {
            // Only intents carrying "push_message_id" are handled. An id that is present but empty
            // behaves like no id and opens the next unread message.
            String msgId = intent.getStringExtra("push_message_id");
            dispatchPushId(context, msgId);
        }
    }
}

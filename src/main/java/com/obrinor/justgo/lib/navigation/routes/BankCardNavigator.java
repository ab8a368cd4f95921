/*
 * Starts bank-card screens, resolving each target class through ActivityRouter by ActivityType and
 * passing data as Intent extras. Flags read from UserPref choose the path: users who are not yet
 * authenticated are sent to real-name verification instead of binding, and setting a pay password
 * is skipped when one already exists. PreBindBankCardParam travels as a Gson JSON string rather
 * than as an object extra, so the receiving screen has to parse it back.
 */
package com.obrinor.justgo.lib.navigation.routes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.weconexbaselibrary.module.Module;

/**
 * <pre>
 * 业务：银行卡相关页面跳转
 * 功能：打开绑卡、验证手机号、设置支付密码页面
 * </pre>
 */
public class BankCardNavigator extends Module {

    /**
     * 打开银行卡绑定，未实名时先打开实名页面
     *
     * @param cardType 银行卡类型
     * @param bankName 银行名称
     * @param param    PreBindBankCardParam
     */
    public void openBindBankCard(Context context, int cardType, String bankName, PreBindBankCardParam param) {
        Intent intent;
        // isAuth is true only when the stored flag equals "1". Otherwise the real-name screen
        // receives the same three extras the bind screen would have received.
        if (UserPref.getInstance(context).isAuth()) {
            intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NEW_BIND_BANK));
        } else {
            intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NEW_REAL_NAME));
        }
        intent.putExtra("flag_bank_card_type", cardType);
        intent.putExtra("flag_bank_name", bankName);
        // Gson turns a null param into the string "null", so the extra is always a non-null
        // string.
        intent.putExtra("flag_bank_card_param", new Gson().toJson(param));
        context.startActivity(intent);
    }

    /**
     * Opens phone validation with the order id and the JSON form of param. The activity type extra
     * is always 1 from this entry.
     */
    public void openValidPhone(Context context, String orderId, PreBindBankCardParam param) {
        Intent intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_VALID_PHONE));
        intent.putExtra("flag_bank_card_param", new Gson().toJson(param));
        intent.putExtra("valid_phone_activity_type", 1);
        intent.putExtra("flag_bank_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * 设置支付密码，已设置时关闭当前页面
     *
     * @param context 上下文
     */
    public BankCardNavigator openSetPayPassword(Context context, int nType) {
        // When a pay password already exists, context is cast to Activity to finish the current
        // screen, so it must be an Activity in that case or the cast throws. Both branches return
        // this so calls can be chained.
        if (!UserPref.getInstance(context).hasPayPwd()) {
            Intent intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SET_PAY_PW));
            intent.putExtra("type", "set");
            context.startActivity(intent);
        } else {
            ((Activity) context).finish();
        }
        return this;
    }

}

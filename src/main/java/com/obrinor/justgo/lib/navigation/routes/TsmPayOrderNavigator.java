/*
 * Starts pay-order screens, passing TsmPayOrderParam as an object extra under bank_card_intent_key
 * rather than as JSON. openPayPasswordOrSet chooses between entering and setting the pay password
 * from UserPref.hasPayPwd. openInputPayPassword always opens the input screen and returns this for
 * chaining.
 */
package com.obrinor.justgo.lib.navigation.routes;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.weconexbaselibrary.module.Module;

/**
 * <pre>
 * 业务：支付订单相关页面跳转
 * 功能：打开银行卡支付与支付密码页面
 * </pre>
 */
public class TsmPayOrderNavigator extends Module {
    /**
     * 打开国际银行卡页面
     *
     * @param context 上下文
     * @param param   支付订单参数
     */
    public void openSecondInternationalBankCard(Context context, TsmPayOrderParam param) {
        Intent intent =
                new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SECOND_INTERNATIONAL_BANK_CARD));
        intent.putExtra("bank_card_intent_key", param);
        context.startActivity(intent);
    }

    /**
     * 已设置支付密码时打开输入页面，否则打开设置页面
     */
    public void openPayPasswordOrSet(Context context, TsmPayOrderParam param) {
        // hasPayPwd is true only for a stored "1"; any other value, including an empty one, leads
        // to the set-password screen.
        Intent intent;
        if (UserPref.getInstance(context).hasPayPwd()) {
            intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_INPUT_PAY_PWD));
        } else {
            intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NEW_SET_PAY_PASSWORD));
        }
        // Both targets receive the same skip-from value 0 and the same param extra, so either
        // screen can read them under the same keys.
        intent.putExtra("flag_new_set_pay_pwd_skip_from", 0);
        intent.putExtra("bank_card_intent_key", param);
        context.startActivity(intent);
    }

    /**
     * Goes straight to the input screen without checking whether a pay password exists.
     */
    public TsmPayOrderNavigator openInputPayPassword(Context context, TsmPayOrderParam param) {
        Intent intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_INPUT_PAY_PWD));
        intent.putExtra("flag_new_set_pay_pwd_skip_from", 0);
        intent.putExtra("bank_card_intent_key", param);
        context.startActivity(intent);
        return this;
    }

}

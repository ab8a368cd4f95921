/*
 * Starts the card-moving screens: introduction, NFC move and open-card after a move. Most methods
 * build the Intent from the delegate's context and hand it to an ActivityLauncher; the order-based
 * NFC entry instead uses BaseActivity.startForResult so the caller gets the outcome. The plain NFC
 * entry first checks device support through CardViewHelper and shows a toast instead of navigating
 * when the check fails.
 */
package com.obrinor.justgo.lib.navigation.routes;

import android.content.Intent;

import com.obrinor.justgo.lib.base.ActivityLauncher;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.utils.CardViewHelper;
import com.obrinor.weconexbaselibrary.module.Module;
import app.ui.base.BaseActivity;
import app.ui.base.ActivityDelegate;

/**
 * <pre>
 * 业务：移卡相关页面跳转
 * 功能：打开移卡介绍、NFC移卡与移卡开卡页面
 * </pre>
 */
public class MoveCardNavigator extends Module {

    public static final int requestCode = 2001;

    /**
     * 打开NFC移卡页面，手机不支持时给出提示
     *
     * @param delegate 页面代理
     * @param launcher 启动器
     */
    public void startMoveCardNfc(ActivityDelegate delegate, ActivityLauncher launcher) {
        // When the support check is false nothing is started; the user only sees the toast.
        if (CardViewHelper.isHuaweiBrandSupported(delegate.getContext())) {
            Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_NFC));
            // This entry always sends the fixed order type "SIP-ORDER" and no order id, unlike
            // openMoveCardNfcWithOrder.
            intent.putExtra("orderType", "SIP-ORDER");
            launcher.startActivity(intent);
        } else {
            delegate.showToast("\u60a8\u7684\u624b\u673a\u6682\u4e0d\u652f\u6301\u8be5\u4e1a\u52a1\u7c7b\u578b");
        }
    }

    /**
     * 打开移卡介绍页面
     *
     * @param launcher 启动器
     */
    public void openMoveCardIntroduce(ActivityDelegate delegate, ActivityLauncher launcher) {
        launcher.startActivity(new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_INTRODUCE)));
    }

    /**
     * 按订单打开NFC移卡页面
     *
     * @param mBaseActivity 当前页面
     * @param orderId       订单号
     * @param orderType     订单类型
     */
    public void openMoveCardNfcWithOrder(BaseActivity mBaseActivity, String orderId, String orderType) {
        // Opens the same NFC screen without the device-support check. The caller supplies the
        // order id and order type, and startForResult lets mBaseActivity receive the result.
        Intent intent = new Intent(mBaseActivity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_NFC));
        intent.putExtra("key_open_card_order_id", orderId);
        intent.putExtra("orderType", orderType);
        mBaseActivity.startForResult(intent);
    }

    /**
     * 打开移卡开卡页面
     *
     * @param launcher 启动器
     * @param orderId  订单号
     * @param cityCode 城市code
     */
    public void openMoveCardOpenCard(ActivityDelegate delegate, ActivityLauncher launcher, String orderId, String cityCode) {
        Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_OPEN_CARD));
        // Uses key_open_card_order_id, the same order-id key as the NFC entry, so both screens
        // read the order from one extra name.
        intent.putExtra("key_open_card_order_id", orderId);
        intent.putExtra("flag_city_code", cityCode);
        launcher.startActivity(intent);
    }

}

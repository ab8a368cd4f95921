/*
 * Starts the open-card screens: card selection, progress, payment and success. Every method takes
 * its Context from launcher.getStatusHost() and resolves the target through ActivityRouter by
 * ActivityType before starting through the launcher. The payment path gathers its extras from an
 * OrderInfoResult in putOpenCardExtras, including the service fee parsed to an int and a coupon
 * picked from the order rows. It also derives the union flag from the order's card type instead of
 * taking it as an argument.
 */
package com.obrinor.justgo.lib.navigation.routes;

import android.content.Intent;

import com.obrinor.justgo.lib.base.ActivityLauncher;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.utils.CardTypeChecker;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.module.Module;

/**
 * <pre>
 * 业务：开卡相关页面跳转
 * 功能：打开开卡、开卡进度、开卡支付与开卡成功页面
 * </pre>
 */
public class OpenCardNavigator extends Module {
    /**
     * 打开开城市卡
     *
     * @param launcher 启动器
     */
    public void openOpenCard(ActivityLauncher launcher, String url, boolean isUnionCard, CouponResult.CouponInfo couponInfo) {
        Intent intent = new Intent(launcher.getStatusHost().getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD));
        // A null coupon leaves the couponInfo key out entirely. putOpenCardExtras behaves
        // differently: it always puts the key, possibly with a null value.
        if (couponInfo != null) {
            intent.putExtra("couponInfo", couponInfo);
        }
        intent.putExtra("appSupportBizCode", url);
        intent.putExtra("is_union_card", isUnionCard);
        launcher.startActivity(intent);
    }

    /**
     * 打开开城市开卡进度
     *
     * @param launcher      启动器
     * @param fromActivity  来源页面
     * @param rechargeValue 充值金额
     * @param result        订单信息
     * @param cityCode      城市code
     * @param isUnionCard   是否互联互通卡
     */
    public void openOpenTheCard(ActivityLauncher launcher, String fromActivity, int rechargeValue, OrderInfoResult result, String cityCode, boolean isUnionCard) {
        Intent intent = new Intent(launcher.getStatusHost().getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_THE_CARD));
        intent.putExtra("open_card_recharge_amount", rechargeValue);
        // result must be non-null. Only its main order id is used, and it goes under "order_id",
        // not the key_open_card_order_id key the payment path uses, so each receiver reads a
        // different name.
        intent.putExtra("order_id", result.getMainOrderId());
        intent.putExtra("from_activity", fromActivity);
        intent.putExtra("flag_city_code", cityCode);
        intent.putExtra("is_union_card", isUnionCard);
        launcher.startActivity(intent);
    }

    /**
     * 打开开卡成功界面
     *
     * @param launcher   启动器
     * @param cardInfo   卡片信息
     * @param resultType 开卡结果类型
     */
    public void openCardSuccess(ActivityLauncher launcher, TsmCard cardInfo, int resultType) {
        Intent intent = new Intent(launcher.getStatusHost().getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_SUCCESS));
        intent.putExtra("key_card_info", cardInfo);
        // resultType is passed through unchanged; its meaning is left to the success screen.
        intent.putExtra("open_card_result_type", resultType);
        launcher.startActivity(intent);
    }

    /**
     * 打开支付
     *
     * @param launcher            启动器
     * @param openCardTypeInfoSip 开卡类型
     * @param limit               充值金额
     * @param orderInfoResult     订单信息
     * @param orderId             订单id
     */
    public void openCardPay(ActivityLauncher launcher, int openCardTypeInfoSip, int limit, OrderInfoResult orderInfoResult, String orderId) {
        Intent intent = new Intent(launcher.getStatusHost().getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_CARD_PAY));
        putOpenCardExtras(intent, openCardTypeInfoSip, limit, orderInfoResult, orderId);
        // Unlike the other entries, the union flag is computed here. It is true whenever
        // CardTypeChecker.isNotLntCardType reports true for the order's tsm card type.
        intent.putExtra("is_union_card", CardTypeChecker.isNotLntCardType(orderInfoResult.getTsmCardType()));
        launcher.startActivity(intent);
    }

    /**
     * Writes amount, open-card type, order id, service fee, coupon and city id into the intent.
     * orderInfoResult and its rows list must be non-null, because both are dereferenced directly.
     */
    private void putOpenCardExtras(Intent intent, int openCardTypeInfoSip, int limit, OrderInfoResult orderInfoResult, String orderId) {
        intent.putExtra("open_card_recharge_amount", limit);
        intent.putExtra("OpenCardType", openCardTypeInfoSip);
        intent.putExtra("key_open_card_order_id", orderId);
        // The fee string must be a plain integer: for example "600" becomes 600, while "6.5", an
        // empty string or null make parseInt throw NumberFormatException before the screen starts.
        intent.putExtra("open_card_service_price", Integer.parseInt(orderInfoResult.getOpenCardFee()));
        CouponResult.CouponInfo couponInfo = null;
        // 取产品代码为"4"的第一条订单项的优惠券
        for (int i = 0; i < orderInfoResult.getRows().size(); i++) {
            if ("4".equals(orderInfoResult.getRows().get(i).getProductCode())) {
                // Only the coupon code is copied into a fresh CouponInfo. For example, with row
                // product codes 1, 4, 4 the coupon comes from the second row, and break stops the
                // scan there.
                couponInfo = new CouponResult.CouponInfo();
                couponInfo.setCouponCode(orderInfoResult.getRows().get(i).getCouponCode());
                break;
            }
        }
        // When no row matches, couponInfo is still null and the key is put with a null value.
        intent.putExtra("couponInfo", couponInfo);
        // The city comes from the order itself, not from a parameter.
        intent.putExtra("flag_city_code", orderInfoResult.getCityID());
    }
}

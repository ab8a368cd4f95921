/*
 * Routes every open-card screen request to the OpenCardNavigator module looked up in
 * ModuleRegistry. The launcher itself holds no state. The only logic here is in the two-argument
 * openCard, which works out the H5 flag from the card type string before delegating. The other
 * methods pass their arguments through unchanged on each call.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import com.obrinor.justgo.lib.base.ActivityLauncher;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;

public class OpenCardLauncher {

    /**
     * cardType must contain a "|" separator, or index 1 of the split throws
     * ArrayIndexOutOfBoundsException. The part after the first "|" is checked as a city code. For
     * example, in "A|B" the code is B. If B is a Guangdong code, H5 is turned off only when the
     * whole string also contains the OPEN_CARD business code. Every other case keeps H5 on,
     * non-Guangdong cards included.
     */
    public static void openCard(ActivityLauncher launcher, String cardType) {
        boolean isSupportH5 = true;
        if (CityConfig.isGuangdongCode(cardType.split("\\|")[1])) {
            if (cardType.contains(BusinessCode.OPEN_CARD.getBusinessCode())) {
                isSupportH5 = false;
            } else {
                isSupportH5 = true;
            }
        }
        openCard(launcher, cardType, isSupportH5, null);
    }

    /**
     * The module is looked up from the registry on every call. couponInfo may be null, which is
     * what the two-argument overload passes.
     */
    public static void openCard(ActivityLauncher launcher, String cardType, boolean isSupportH5, CouponResult.CouponInfo couponInfo) {
        ModuleRegistry
                .getInstance()
                .getModule(OpenCardNavigator.class)
                .openOpenCard(launcher, cardType, isSupportH5, couponInfo);
    }

    /**
     * Forwards unchanged to openOpenTheCard. Here cardType is a String, while openCardPay takes an
     * int.
     */
    public static void openTheCard(ActivityLauncher launcher, String cardType, int rechargeWay, OrderInfoResult orderInfo, String cardNumber, boolean isNewIssue) {
        ModuleRegistry
                .getInstance()
                .getModule(OpenCardNavigator.class)
                .openOpenTheCard(launcher, cardType, rechargeWay, orderInfo, cardNumber, isNewIssue);
    }


    /**
     * Shows the success screen for an opened card. rechargeWay is passed through unchanged.
     */
    public static void openCardSuccess(ActivityLauncher launcher, TsmCard card, int rechargeWay) {
        ModuleRegistry
                .getInstance()
                .getModule(OpenCardNavigator.class)
                .openCardSuccess(launcher, card, rechargeWay);
    }

    /**
     * cardType is an int here, unlike the String card types the other methods take.
     */
    public static void openCardPay(ActivityLauncher launcher, int cardType, int rechargeWay, OrderInfoResult orderInfo, String cardNumber) {
        ModuleRegistry
                .getInstance()
                .getModule(OpenCardNavigator.class)
                .openCardPay(launcher, cardType, rechargeWay, orderInfo, cardNumber);
    }
}

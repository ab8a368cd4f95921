/*
 * Maps the status codes found in order data to a text color and a background shape resource for
 * display. getStatusByCode compares each constant in declaration order using equals and returns
 * the first match; an unmatched or null code gives UNKNOWN_STATUS. Going by the constants' own
 * comments, the last two digits follow a pattern: 00 is done, 01 or 08 is waiting, 02 is in
 * progress, 07 is an exception, and 09 is failed or closed. Done states use C2 with yellow,
 * waiting and in-progress states use C1 with blue, failures and exceptions use C3 with red, and
 * closed or unknown use B3 with gray.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import com.obrinor.justgo.lib.R;

/**
 * <b>功能：</b>订单状态<br>
 */
public enum  OrderStatus {
    /**
     * Its code "--" can also be matched directly, so getStatusByCode("--") returns this constant
     * through the loop and not through the fallback.
     */
    UNKNOWN_STATUS("--",R.color.color_B3,R.drawable.shape_solid_gray),

    // 已付款
    TRADE_SUCCESS("0500",R.color.color_C2,R.drawable.shape_solid_yellow),
    //已预约
    APPOINTMENT_SUCCESS("0300",R.color.color_C2,R.drawable.shape_solid_yellow),
    // 已关闭
    TRADE_CLOSED("0509",R.color.color_B3,R.drawable.shape_solid_gray),
    // 已退款
    REFUND_SUCCESS("0600",R.color.color_C2,R.drawable.shape_solid_yellow),
    // 退款失败
    REFUND_FAIL("0609",R.color.color_C3,R.drawable.shape_solid_red),
    // 退款中
    REFUNDING("0602",R.color.color_C1,R.drawable.shape_solid_blue),
    // 支付处理中
    PAY_DEALING("0402",R.color.color_C1,R.drawable.shape_solid_blue),
    // 待支付
    UNPAY("0401",R.color.color_C1,R.drawable.shape_solid_blue),
    // 待开卡
    UNOPENCARD("0201",R.color.color_C1,R.drawable.shape_solid_blue),
    // 开卡中
    OPENNING_CARD("0202",R.color.color_C1,R.drawable.shape_solid_blue),
    // 开卡失败
    OPEN_CARD_FAIL("0209",R.color.color_C3,R.drawable.shape_solid_red),
    // 待充值
    UNRECHARGE("0101",R.color.color_C1,R.drawable.shape_solid_blue),
    // 充值中
    RECHARGING("0102",R.color.color_C1,R.drawable.shape_solid_blue),
    // 开卡异常
    OPEN_CARD_EXCEPTION("0207",R.color.color_C3,R.drawable.shape_solid_red),
    // 充值异常
    RECHARGE_EXCEPTION("0107",R.color.color_C3,R.drawable.shape_solid_red),
    // 充值失败
    RECHARGE_FAIL("0109",R.color.color_C3,R.drawable.shape_solid_red),
    // 退款成功
    RECHARGE_REFUND_SUCCESS("0700",R.color.color_C2,R.drawable.shape_solid_yellow),
    // 退款中
    RECHARGE_REFUNDING("0702",R.color.color_C1,R.drawable.shape_solid_blue),
    // 退款失败
    RECHARGE_REFUND_FAIL("0709",R.color.color_C3,R.drawable.shape_solid_red),
    // 待预约
    UPAPPOINTMENT("0301",R.color.color_C1,R.drawable.shape_solid_blue),
    // 预约中
    APPOINTMENTING("0302",R.color.color_C1,R.drawable.shape_solid_blue),
    // 预约异常
    APPOINTMENT_EXCEPTION("0307",R.color.color_C3,R.drawable.shape_solid_red),
    // 预约失败
    APPOINTMENT_FAIL("0309",R.color.color_C3,R.drawable.shape_solid_red),
    // 已退卡
    REMOVE_SUCCESS("0800",R.color.color_C2,R.drawable.shape_solid_yellow),
    // 待退卡
    UNDELETE_CARD("0808",R.color.color_C1,R.drawable.shape_solid_blue),
    // 退卡处理中
    REMOVING("0802",R.color.color_C1,R.drawable.shape_solid_blue),
    // 退卡恢复成功
    REMOVE_RECOVER_SUCCESS("0900",R.color.color_C2,R.drawable.shape_solid_yellow),
    // 退卡恢复中
    REMOVE_RECOVERRING("0902",R.color.color_C1,R.drawable.shape_solid_blue);

    /**
     * Never null, because every constant passes a literal; that is why the lookup can call equals
     * on it safely.
     */
    private String statusCode;
    /**文字颜色*/
    private int    textColor;
    /**带背景的形状*/
    private int    shapeBg;

    OrderStatus(String statusCode, int textColor, int shapeBg) {
        this.statusCode = statusCode;
        this.textColor = textColor;
        this.shapeBg = shapeBg;
    }

    public static OrderStatus getStatusByCode(String statusCode) {
        for (OrderStatus status : OrderStatus.values()) {
            // equals(null) is false for every constant, so a null argument ends at UNKNOWN_STATUS
            // without throwing. If two constants ever shared a code, the one declared first would
            // win.
            if (status.statusCode.equals(statusCode)) {
                return status;
            }
        }
        return UNKNOWN_STATUS;
    }

    public int getShapeBg() {
        return shapeBg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getTextColor() {
        return textColor;
    }
}

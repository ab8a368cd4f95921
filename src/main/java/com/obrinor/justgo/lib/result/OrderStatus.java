/*
 * Maps ride or order status codes to a display text, a text colour and a background shape
 * drawable. The static lookups walk values() in declaration order and return the first match by
 * colour, code or display text. They fall back to color_C4 or the blue shape. Colours and shapes
 * are paired consistently: every color_C4 entry uses the blue shape, every color_C3 entry the red
 * one and every color_C2 entry the yellow one, and getBgShapeByColor depends on that pairing.
 */
package com.obrinor.justgo.lib.result;

import com.obrinor.justgo.lib.R;

/**
 * 说明：乘车状态--行程状态配置
 *
 *
 */
public enum OrderStatus {
    ZanCun("0", "暂存", R.color.color_C4, R.drawable.shape_solid_blue),
    TiJiaoChengGong("1", "提交成功", R.color.color_C3, R.drawable.shape_solid_red),
    TiJiaoShiBai("2", "提交失败", R.color.color_C2, R.drawable.shape_solid_yellow),
    XiaoKaShiBai("3", "销卡失败", R.color.color_C2, R.drawable.shape_solid_yellow),
    XiaoKaChengGong("4", "销卡成功", R.color.color_C3, R.drawable.shape_solid_red),
    LntDengJiShiBai("5", "登记失败", R.color.color_C2, R.drawable.shape_solid_yellow),
    TiJiaoShenHe("6", "提交审核", R.color.color_C4, R.drawable.shape_solid_blue),
    ShenHeZhong("7", "审核中", R.color.color_C4, R.drawable.shape_solid_blue),
    TiJiaoTuiKuanShenQing("8", "提交退款申请", R.color.color_C4, R.drawable.shape_solid_blue),
    RenGongShenHeShiBai("9", "人工审核失败", R.color.color_C2, R.drawable.shape_solid_yellow),
    TuiKuanZhong("10", "退款中", R.color.color_C4, R.drawable.shape_solid_blue),
    ShenHeTongGuo("11", "审核通过", R.color.color_C3, R.drawable.shape_solid_red),
    ShenHeBuTongGuo("12", "审核不通过", R.color.color_C2, R.drawable.shape_solid_yellow),
    DianFuChengGong("13", "垫付成功", R.color.color_C3, R.drawable.shape_solid_red),
    DianFuShiBai("14", "垫付失败", R.color.color_C2, R.drawable.shape_solid_yellow),
    KeFuJieRu("15", "客服介入", R.color.color_C4, R.drawable.shape_solid_blue),
    KeFuJieRuChengGong("16", "客服介入成功", R.color.color_C3, R.drawable.shape_solid_red),
    KeFuJieRuShiBai("17", "客服介入失败", R.color.color_C2, R.drawable.shape_solid_yellow),
    YIWANJIE("99", "已完结", R.color.color_C3, R.drawable.shape_solid_red);

    private String code;
    private String content;
    private int color;
    private int backgroundRes;

    OrderStatus(String code, String content, int color, int backgroundRes) {
        this.code = code;
        this.content = content;
        this.color = color;
        this.backgroundRes = backgroundRes;
    }

    /**
     * 根据颜色判断背景样式
     */
    public static int getBgShapeByColor(int color) {
        // Only the first constant with a matching colour decides the shape. So color_C4 resolves
        // through ZanCun to blue, color_C3 through TiJiaoChengGong to red and color_C2 through
        // TiJiaoShiBai to yellow. A new constant that reuses one of these colours with another
        // shape would not change the result, and an unknown colour returns blue.
        int backgroundRes = R.drawable.shape_solid_blue;
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (color == orderStatus.getColor()) {
                backgroundRes = orderStatus.backgroundRes;
                break;
            }
        }
        return backgroundRes;
    }

    /**
     * 订单状态编码(乘车状态)
     * 根据订单状态编码获取 颜色值
     */
    public static int getColorByCode(String code) {
        // code must be non-null because equals is called on it. Codes are the strings "0" to "17"
        // plus "99", so "13" gives color_C3 and "18" keeps the color_C4 default.
        int color = R.color.color_C4;
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (code.equals(orderStatus.code)) {
                color = orderStatus.color;
                break;
            }
        }
        return color;
    }

    /**
     * 根据订单状态描述获取 颜色值
     */
    public static int getColorByStatus(String status) {
        int color = R.color.color_C4;
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (status.equals(orderStatus.content)) {
                color = orderStatus.color;
                break;
            }
        }
        return color;
    }

    /**
     * 根据状态编码获取 状态描述
     */
    public static String getStatusByCode(String code) {
        // Returns the empty string rather than null when no code matches, for example for "20".
        String status = "";
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (code.equals(orderStatus.code)) {
                status = orderStatus.content;
                break;
            }
        }
        return status;
    }

    /**
     * 订单状态编码
     */
    public String getCode() {
        return code;
    }

    /**
     * 订单状态描述
     */
    public String getContent() {
        return content;
    }


    public int getColor() {
        return color;
    }
}

/*
 * Maps complaint status codes to a display text and a text colour resource. The static lookups
 * scan values() in declaration order and stop at the first match on either the code or the display
 * text. When nothing matches they fall back to color_C4 or an empty string.
 */
package com.obrinor.justgo.lib.result;

import com.obrinor.justgo.lib.R;

/**
 * 投诉状态：0是暂存,1提交成功，2是提交失败，3是申诉中，4申诉成功，5是申诉失败，6是退款成功，99已完结
 *
 */
public enum ComplaintStatus {
    ZanCun("0", "暂存", R.color.color_C4),
    TiJiaoChengGong("1", "提交成功", R.color.color_C3),
    TiJiaoShiBai("2", "提交失败", R.color.color_C2),
    ShenSuZhong("3", "申诉中", R.color.color_C4),
    ShenSuChengGong("4", "申诉成功", R.color.color_C3),
    ShenSuShiBai("5", "申诉失败", R.color.color_C2),
    TuiKuanChenGong("6", "退款成功", R.color.color_C3),
    YIWANJIE("99", "已完结", R.color.color_C3);

    private String code;
    private String content;
    private int color;

    ComplaintStatus(String code, String content, int color) {
        this.code = code;
        this.content = content;
        this.color = color;
    }

    /**
     * 订单状态编码(交易状态)
     * 根据订单状态编码获取 颜色值
     */
    public static int getColorByCode(String code) {
        // The argument must be non-null because equals is called on it. A code missing from the
        // table, such as "7", keeps the color_C4 default, while "99" gives color_C3.
        int color = R.color.color_C4;
        for (ComplaintStatus complaintStatus : ComplaintStatus.values()) {
            if (code.equals(complaintStatus.code)) {
                color = complaintStatus.color;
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
        for (ComplaintStatus complaintStatus : ComplaintStatus.values()) {
            // Matches the stored display text exactly, so "申诉中" yields color_C4 and any other
            // spelling falls back to the default.
            if (status.equals(complaintStatus.content)) {
                color = complaintStatus.color;
                break;
            }
        }
        return color;
    }

    /**
     * 根据 code 状态查找描述
     */
    public static String getStatusByCode(String code) {
        String content = "";
        for (ComplaintStatus complaintStatus : ComplaintStatus.values()) {
            if (code.equals(complaintStatus.code)) {
                content = complaintStatus.content;
                break;
            }
        }
        return content;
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

}
